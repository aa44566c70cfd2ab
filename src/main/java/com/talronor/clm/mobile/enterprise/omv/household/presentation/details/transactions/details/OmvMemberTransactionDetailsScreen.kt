/*
 * Displays one household member's transaction on a ConstraintLayout. inject takes the presenter
 * and image renderer from the Kodein injector and hides the menu, init sets the toolbar, and
 * render maps each view state onto the card. Both lateinit fields are set only in inject, so
 * inject must run before render or any presenter access. A null transaction switches to the empty
 * view. Otherwise the date, station address and points sections are shown or hidden independently
 * of each other.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobile.enterprise.omv.util.OmvDateUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_household_member_transaction_details_omv.view.*

class OmvMemberTransactionDetailsScreen : ConstraintLayout,
    OmvHouseholdContract.OmvMemberTransactionDetailsView {

    // Set in inject; reading it earlier throws UninitializedPropertyAccessException.
    override lateinit var presenter: OmvHouseholdContract.OmvMemberTransactionDetailsPresenter
    private lateinit var imageRenderer: ImageRenderer

    companion object {
        /**
         * Navigation point tied to the layout whose synthetic views this class reads.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(
            R.layout.screen_household_member_transaction_details_omv
        )
    }

    // The chain passes null attrs, then 0 defStyleAttr, so every constructor ends in
    // ConstraintLayout's three-argument one.
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun init() {
        // The qualifier selects the view interface's own init, which runs before the toolbar
        // setup.
        super<OmvHouseholdContract.OmvMemberTransactionDetailsView>.init()
        toolbar.setTitle(
            resources.getString(R.string.transactions_details_title))
        toolbar.setState(ToolbarContract.State.BACK)
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter binding takes this view and the hosting fragment together as its factory
        // argument.
        presenter = injector(context).with(Pair<OmvHouseholdContract.OmvMemberTransactionDetailsView, Fragment>(this, fragment)).instance()
        imageRenderer = injector(context).with(fragment as Fragment).instance()
        // The shared menu view is hidden every time this screen is injected.
        injector(context).kodein.instance<MenuContract.View>().hide()
    }
    override fun render(state: OmvHouseholdContract.OmvMemberTransactionDetailsViewState) {
        // A non-null transaction shows the card and hides the empty view. Null goes to
        // renderNoDataView.
        if (state.transaction != null) {
            transactionCardView.visibility = View.VISIBLE
            transaction_no_data_view.visibility = View.GONE
            transactionTitle.text = state.transaction!!.typeName
            // The date text, its label and the coupon separator show only when the date's string
            // form is not blank. The text is formatted as two-digit day, two-digit month and
            // four-digit year, separated by dots.
            if (state.transaction!!.date.toString().isNotBlank()) {
                transactionDateText.text = OmvDateUtils.createDateWithPattern(state.transaction!!.date, "dd.MM.yyyy")
                transactionDateText.visibility = View.VISIBLE
                transactionDateLabel.visibility = View.VISIBLE
                transaction_coupon_separator.visibility = View.VISIBLE

            } else {
                transactionDateText.visibility = View.GONE
                transactionDateLabel.visibility = View.GONE
                transaction_coupon_separator.visibility = View.GONE
            }
            if (state.location != null) {
                // The first line gets street, house and apartment. It is written only when the
                // label is non-null and non-empty, so otherwise it keeps earlier text but still
                // becomes visible below.
                LocationUtils.prepareStreetLabel(state.location!!.address!!.street, state.location!!.address!!.house, state.location!!.address!!.apartmentNumber)?.let {
                    if (it.isNotEmpty()) {
                        transactionStationAddressLine1.text = it
                    }
                }
                // The second line is built from postal code and city, with an empty string as the
                // third part.
                LocationUtils.prepareAddressLabel(state.location!!.address!!.postalCode, state.location!!.address!!.city, "")?.let {
                    if (it.isNotEmpty()) {
                        transactionStationAddressLine2.text = it

                    }
                }
                transactionStationAddressLine1.visibility = View.VISIBLE
                transactionStationAddressLine2.visibility = View.VISIBLE
                transactionStationLabel.visibility = View.VISIBLE
                transaction_date_separator.visibility = View.VISIBLE
            } else {
                transactionStationAddressLine1.visibility = View.GONE
                transactionStationAddressLine2.visibility = View.GONE
                transactionStationLabel.visibility = View.GONE
                transaction_date_separator.visibility = View.GONE
            }
            // Whenever a transaction is shown, the coupon label, coupon text and points separator
            // are hidden.
            transactionCouponLabel.visibility = View.GONE
            transactionCouponText.visibility = View.GONE
            transaction_points_separator.visibility = View.GONE
            // The sign of points picks icon, colour and string. For example, 50 gives the
            // distributor icon, green style and the positive string with "50". A value of -20
            // gives the coupon icon, red style and the negative string with "20".
            if (state.transaction!!.points > 0) {
                imageRenderer.render(transactionImage, null, R.drawable.ic_transaction_distributor)
                points_text.setStyle(R.string.styles_label_body1_medium_onSurface_green)
                points_text.text =
                    resources.getString(R.string.transactions_positive_points_value, state.transaction!!.points.toString())
            } else if (state.transaction!!.points < 0) {
                points_text.setStyle(R.string.styles_label_body1_medium_onSurface_red)
                imageRenderer.render(transactionImage, null, R.drawable.ic_transaction_coupon)
                points_text.text =
                    resources.getString(R.string.transactions_negative_points_value, (-state.transaction!!.points).toString())
            } else {
                // Zero keeps whatever text style points_text already had, since no setStyle call
                // runs here.
                imageRenderer.render(transactionImage, null, R.drawable.ic_transaction_distributor)
                points_text.text =
                    resources.getString(R.string.transactions_neutral_points_value, state.transaction!!.points.toString())
            }

        } else {
            renderNoDataView()
        }

    }

    // Puts the output of OmvDateUtils.dateFormatterString into the offer_date_prefix format
    // string.
    private fun createDateText(date: String): String {
        return context.getString(R.string.offer_date_prefix, OmvDateUtils.dateFormatterString(date))
    }

    // Hides the card and shows the empty view, then fills the empty view's image, title and
    // description from resources on every call.
    private fun renderNoDataView() {
        transactionCardView.visibility = View.GONE
        transaction_no_data_view.visibility = View.VISIBLE
        transaction_no_data_view.findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setBackgroundResource(R.drawable.il_error_500)
        transaction_no_data_view.findViewById<CLMLabel>(R.id.screen_empty_view_title).text =
            context.getString(R.string.transactions_no_data_title)
        transaction_no_data_view.findViewById<CLMLabel>(R.id.screen_empty_view_description).text =
            context.getString(R.string.transactions_no_data_description)
    }
}
