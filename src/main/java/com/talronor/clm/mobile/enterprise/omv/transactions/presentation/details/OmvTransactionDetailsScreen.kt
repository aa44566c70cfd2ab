/*
 * Shows the details of one transaction inside a custom ConstraintLayout that acts as the view half
 * of a presenter contract. The host calls inject with its fragment to resolve the presenter, image
 * renderer and build flavor. That must happen before render, because all three are lateinit.
 * render takes a view state, toggles the progress bar, then either fills the transaction card or
 * shows the no-data view. Within the card, each optional row (date, station, coupons) is shown or
 * hidden by whether its data is present, and the points line's icon, color and text depend on the
 * sign of the points. The "omvAt" flavor adds its own title mapping and overrides for some burn
 * types.
 */
package com.talronor.clm.mobile.enterprise.omv.transactions.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract.OmvTransactionDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract.OmvTransactionDetailsView
import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract.OmvTransactionDetailsViewState
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobile.enterprise.omv.util.OmvDateUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_transaction_details_omv.view.*
import kotlin.math.abs

class OmvTransactionDetailsScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvTransactionDetailsView {

    /**
     * Assigned in inject; any render before inject throws UninitializedPropertyAccessException.
     */
    private lateinit var imageRenderer: ImageRenderer
    /**
     * Build flavor name, compared with "omvAt" in render to choose title mapping and points
     * styling.
     */
    private lateinit var flavor: String

    companion object {
        /**
         * Navigation point bound to this screen's layout resource, used by the navigator to open
         * the screen.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_transaction_details_omv)
    }

    override fun init() {
        // The qualified super call runs the view interface's default init, since ConstraintLayout
        // has no init of its own.
        super<OmvTransactionDetailsView>.init()
        findViewById<CLMToolbar>(R.id.toolbar).setTitle(resources.getString(R.string.transactions_details_title))
        findViewById<CLMToolbar>(R.id.toolbar).setState(ToolbarContract.State.BACK)
    }

    override lateinit var presenter: OmvTransactionDetailsPresenter

    override fun inject(fragment: BaseFragment) {
        // Kodein resolves the presenter with this view and the hosting fragment passed as a pair,
        // so the presenter is bound to both.
        presenter = context.injector().with<Pair<OmvTransactionDetailsView, Fragment>>(this to fragment).instance()
        imageRenderer = context.injector().with<Fragment>(fragment).instance()
        // Hides the menu view while this screen is active.
        context.injector().instance<MenuContract.View>().hide()
        flavor = context.injector().instance<OmvBuildConfig>().flavor
    }

    override fun render(state: OmvTransactionDetailsViewState) {
        // Progress is handled first and separately, so it updates even when the state has no
        // transaction.
        renderProgress(state)

        state.transaction?.let { transaction ->
            transactionCardView.visibility = View.VISIBLE
            transaction_no_data_view.visibility = View.GONE

            // Other flavors show the raw typeName. "omvAt" maps codes to three localized names:
            // earn for EARN and EARN_OFFSET, burn for BURN, BURN_CASHBACK and BURN_EXPIRY, and
            // cancellation for the four refund/cancellation codes. Unknown codes fall back to the
            // raw name.
            if (flavor != "omvAt") {
                transactionTitle.text = transaction.typeName
            } else {
                when (transaction.typeName) {
                    "EARN" ->
                        transactionTitle.text = context.getString(R.string.transactions_type_earn_name)

                    "EARN_OFFSET" ->
                        transactionTitle.text = context.getString(R.string.transactions_type_earn_name)

                    "BURN" ->
                        transactionTitle.text = context.getString(R.string.transactions_type_burn_name)

                    "BURN_CASHBACK" ->
                        transactionTitle.text = context.getString(R.string.transactions_type_burn_name)

                    "BURN_EXPIRY" ->
                        transactionTitle.text = context.getString(R.string.transactions_type_burn_name)

                    "BURN_REFUND_EARN" ->
                        transactionTitle.text = context.getString(R.string.transactions_type_cancellation_name)

                    "EARN_REFUND_BURN" ->
                        transactionTitle.text = context.getString(R.string.transactions_type_cancellation_name)

                    "BURN_CANCELLATION_EARN" ->
                        transactionTitle.text = context.getString(R.string.transactions_type_cancellation_name)

                    "EARN_REFUND_CASHBACK" ->
                        transactionTitle.text = context.getString(R.string.transactions_type_cancellation_name)

                    else -> transactionTitle.text = transaction.typeName
                }
            }

            // The date text, its label and the coupon separator are shown or hidden together,
            // depending on whether the date's string form is blank.
            if (transaction.date.toString().isNotBlank()) {
                // Formatted as day.month.year, for example 05.03.2021.
                transactionDateText.text = OmvDateUtils.createDateWithPattern(transaction.date,
                        "dd.MM.yyyy")

                transactionDateText.visibility = View.VISIBLE
                transactionDateLabel.visibility = View.VISIBLE
                transaction_coupon_separator.visibility = View.VISIBLE
            } else {
                transactionDateText.visibility = View.GONE
                transactionDateLabel.visibility = View.GONE
                transaction_coupon_separator.visibility = View.GONE
            }

            // Label text is replaced only when the built label is non-null and non-empty,
            // otherwise the line keeps its previous text. All four station views are made visible
            // whenever a location exists.
            state.location?.let { stationLocation ->
                LocationUtils.prepareStreetLabel(stationLocation.address?.street,
                        stationLocation.address?.house,
                        stationLocation.address?.apartmentNumber)?.let { streetLabel ->
                    if (streetLabel.isNotEmpty()) {
                        transactionStationAddressLine1.text = streetLabel
                    }
                }

                // Only postal code and city feed the second line; the third argument is passed as
                // an empty string.
                LocationUtils.prepareAddressLabel(stationLocation.address?.postalCode,
                        stationLocation.address?.city, "")?.let { addressLabel ->
                    if (addressLabel.isNotEmpty()) {
                        transactionStationAddressLine2.text = addressLabel
                    }
                }

                transactionStationAddressLine1.visibility = View.VISIBLE
                transactionStationAddressLine2.visibility = View.VISIBLE
                transactionStationLabel.visibility = View.VISIBLE
                transaction_date_separator.visibility = View.VISIBLE
            } ?: run {
                transactionStationAddressLine1.visibility = View.GONE
                transactionStationAddressLine2.visibility = View.GONE
                transactionStationLabel.visibility = View.GONE
                transaction_date_separator.visibility = View.GONE
            }

            if (!transaction.issuedCoupons.isNullOrEmpty()) {
                // Joins coupon type names one per line, for example ["A", "B"] becomes "A\nB".
                // reduce would throw on an empty list and !! on null, but both cases are excluded
                // by the isNullOrEmpty check.
                transactionCouponText.text = transaction.issuedCoupons!!.map { it.typeName }.reduce { acc, s -> "$acc\n$s" }

                transactionCouponLabel.visibility = View.VISIBLE
                transactionCouponText.visibility = View.VISIBLE
                transaction_points_separator.visibility = View.VISIBLE
            } else {
                transactionCouponLabel.visibility = View.GONE
                transactionCouponText.visibility = View.GONE
                transaction_points_separator.visibility = View.GONE
            }

            // Positive points get the distributor icon, green style and the positive-points
            // string.
            if (transaction.points > 0) {

                imageRenderer.render(transactionImage, null, R.drawable.ic_transaction_distributor)
                points_text.setStyle(R.string.styles_label_body1_medium_onSurface_green)
                points_text.text = resources.getString(R.string.transactions_positive_points_value, transaction.points.toString())

                if (flavor == "omvAt") {
                    // Burn-type transactions are shown as deductions even with positive points
                    when (transaction.typeName) {
                        "BURN_EXPIRY",
                        "BURN_REFUND_EARN",
                        "BURN_CASHBACK",
                        "BURN_CANCELLATION_EARN" -> {
                            imageRenderer.render(transactionImage, null, R.drawable.ic_transaction_coupon)
                            points_text.setStyle(R.string.styles_label_body3_medium_onSurface_red)
                            // Exactly 1 point uses the singular negative string and other values
                            // the plural one, for example 5 gives the plural text with "5". abs
                            // changes nothing here because points are positive in this branch.
                            if (transaction.points == 1L) {
                                points_text.text = resources.getString(R.string.transactions_negative_point_value,
                                        abs(transaction.points).toString())
                            } else {
                                points_text.text = resources.getString(R.string.transactions_negative_points_value,
                                        abs(transaction.points).toString())
                            }
                        }
                    }
                }
            } else if (transaction.points < 0) {
                // Negative points use the red style and coupon icon, and abs turns -20 into "20"
                // for the negative-points string. This branch has no singular variant.
                points_text.setStyle(R.string.styles_label_body1_medium_onSurface_red)
                imageRenderer.render(transactionImage, null, R.drawable.ic_transaction_coupon)
                points_text.text = resources.getString(R.string.transactions_negative_points_value, abs(transaction.points).toString())
            } else {
                // Zero points use the distributor icon and the neutral string with "0". No style
                // is set, so points_text keeps whatever style it had before.
                imageRenderer.render(transactionImage, null, R.drawable.ic_transaction_distributor)
                points_text.text = resources.getString(R.string.transactions_neutral_points_value, transaction.points.toString())
            }
        } ?: run {
            // Runs only when state.transaction is null, because the let body above always yields
            // Unit.
            renderNoDataView()
        }
    }

    /**
     * Wraps the date formatted by OmvDateUtils.dateFormatterString in the offer_date_prefix format
     * string.
     */
    private fun createDateText(date: String): String {
        return context.getString(R.string.offer_date_prefix, OmvDateUtils.dateFormatterString(date))
    }

    /**
     * Swaps the transaction card for the empty view and fills its image, title and description on
     * every call, so the empty view always shows the no-data texts and the error illustration.
     */
    private fun renderNoDataView() {
        transactionCardView.visibility = View.GONE
        transaction_no_data_view.visibility = View.VISIBLE

        transaction_no_data_view.findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setBackgroundResource(R.drawable.il_error_500)
        transaction_no_data_view.findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.transactions_no_data_title)
        transaction_no_data_view.findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.transactions_no_data_description)
    }

    /**
     * showProgress alone decides the spinner's visibility; GONE rather than INVISIBLE releases its
     * layout space.
     */
    private fun renderProgress(viewState: OmvTransactionDetailsViewState) {
        if (viewState.showProgress) {
            progress.visibility = View.VISIBLE
        } else {
            progress.visibility = View.GONE
        }
    }
}
