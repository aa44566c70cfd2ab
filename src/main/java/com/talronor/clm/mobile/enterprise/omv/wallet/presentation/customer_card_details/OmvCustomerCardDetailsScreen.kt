/*
 * Shows a customer loyalty card (number, points balance and barcode) above a paged list of that
 * card's transactions, grouped under date headers. inject must run before init or render, because
 * it fills the lateinit presenter, image renderer, host fragment and build flavor they all read.
 * render takes one view state, fills the card, the progress bar and the filter badge, then
 * flattens the transactions map into one mixed list of date strings and transactions that
 * renderTransaction binds by type. Reaching the bottom of the list asks the presenter for the next
 * page, guarded by the presenter's updatingFlag. The brightness methods raise the host window to
 * full brightness and later restore it from the system settings.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.customer_card_details

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.OmvTransactionDataContract.OmvTransaction
import com.talronor.clm.mobile.enterprise.omv.util.OmvDateUtils
import com.talronor.clm.mobile.enterprise.omv.util.extension.setColor
import com.talronor.clm.mobile.enterprise.omv.util.generateBarcode
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract.OmvCustomerCardDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract.OmvCustomerCardDetailsView
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract.OmvCustomerCardDetailsViewState
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.isAutoBrightness
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_customer_card_details_omv.view.*
import kotlinx.android.synthetic.main.view_transaction_item.view.*
import kotlin.math.abs

open class OmvCustomerCardDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvCustomerCardDetailsView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_customer_card_details_omv)
    }

    /**
     * The lateinit properties below stay unset until inject runs, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: OmvCustomerCardDetailsPresenter
    lateinit var imageRenderer: ImageRenderer
    private lateinit var baseFragment: BaseFragment
    /**
     * Compared against "omvAt" and "omvRo" in render and renderCustomerCard to choose which
     * transactions and which balance are shown.
     */
    protected lateinit var flavor :String

    override fun inject(fragment: BaseFragment) {
        super<OmvCustomerCardDetailsView>.inject(fragment)
        // The presenter is resolved with a pair of this view and the fragment as its argument, so
        // it is bound to this screen instance.
        presenter = injector(context).with(Pair<OmvCustomerCardDetailsView, Fragment>(this, fragment)).instance()
        imageRenderer = injector(context).with(fragment as Fragment).instance()
        baseFragment = fragment
        flavor = injector(context).instance<OmvBuildConfig>().flavor
    }

    override fun init() {
        super<OmvCustomerCardDetailsView>.init()
        renderToolbar()

        screen_transaction_filter_on_background.setOnClickListener {
            presenter.toFilter()
        }

        transactions_list.setLayout(R.layout.view_transaction_item)

        // clipToPadding off lets rows scroll through the list padding, and nested scrolling off
        // keeps the inner RecyclerView out of nested scroll handling with its parent.
        transactions_list.recyclerView.clipToPadding = false
        transactions_list.recyclerView.isNestedScrollingEnabled = false
        transactions_list.overScrollMode = View.OVER_SCROLL_NEVER

        // Loads the next page of transactions once the list is scrolled to the bottom
        transactions_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false when nothing more lies below, including when the
                // list is shorter than the screen; this runs on scroll state changes, not on every
                // scrolled pixel.
                if (!recyclerView.canScrollVertically(1)) {
                    // The flag is set before the request, so another state change during loading
                    // does not start a second one; this view only sets it and never clears it.
                    if (presenter.shouldUpdate() && !presenter.updatingFlag) {
                        presenter.updatingFlag = true
                        presenter.updateTransactions()
                    }
                }
            }
        })
    }

    override fun render(state: OmvCustomerCardDetailsViewState) {
        renderCustomerCard(state)

        if (state.showProgress) {
            transactionProgressBar.visibility = View.VISIBLE
        } else if (!state.showProgress) {
            transactionProgressBar.visibility = View.GONE
        }

        // activeFilter is a count. With 2 filters the background turns green, the icon turns white
        // and the badge shows "2"; with 0 the badge is hidden.
        if (state.activeFilter > 0) {
            screen_transaction_filter_on_background.background =
                context.getDrawable(R.drawable.background_filter_green)
            screen_transaction_filter_number.visibility = View.VISIBLE
            transaction_filter_icon.setColor(R.color.white)
            screen_transaction_filter_number.text = state.activeFilter.toString()
        } else {
            screen_transaction_filter_on_background.background =
                context.getDrawable(R.drawable.background_filter_transparent)
            transaction_filter_icon.setColor(R.color.omvAccentLightGreen)
            screen_transaction_filter_number.visibility = View.GONE
        }

        if (state.transactions.isEmpty()) {
            renderNoDataView()
        } else {
            transactions_list.visibility = View.VISIBLE
            transactions_empty_view.visibility = View.GONE

            // Date headers (String) followed by the transactions of that date
            val data = mutableListOf<Any>()
            // Example: key "d1" mapped to [t1 for customer A, t2 for customer B], customerId A,
            // flavor not "omvAt", gives data = ["d1", t1]. A date header is added only when
            // something remains under it, and the order follows the map's iteration order.
            state.transactions.forEach { (key, value) ->
                var filtered =  value
                if (flavor!="omvAt") {
                     filtered  = value.filter { it.customerId == state.customerId }
                }
                    if (filtered.isNotEmpty()) {
                        data.add(key)
                    }

                filtered.forEach { transaction ->

                    data.add(transaction)
                }

            }

            transactions_list.render(object : Architecture.CLMListView.Renderable {
                // The size is fixed from the list built in this render call; a later state builds
                // a new list and a new Renderable.
                override val size = data.size

                override fun bindView(view: View, position: Int) = renderTransaction(view, data[position])

                // Taps on date headers are ignored; only transactions open their details.
                override fun onItemClick(item: View, position: Int) {
                    if (data[position] is OmvTransaction)
                        presenter.toDetails((data[position] as OmvTransaction).transactionId)
                }
            })
        }
    }

    /**
     * Any other type leaves the recycled row as it was.
     */
    override fun renderTransaction(view: View, transaction: Any) {
        if (transaction is OmvTransaction) {
            view.transaction_data.visibility = View.VISIBLE
            view.transaction_date.visibility = View.GONE

            view.transaction_name.text = transaction.typeName
            view.transaction_description.text = transaction.locationName

            // The sign picks icon, color and string. For example, +50 is green with the positive
            // string, -150 is red with "150" passed to the negative string, and 0 uses the neutral
            // style.
            if (transaction.points > 0) {
                imageRenderer.render(
                    view.transaction_image,
                    null,
                    R.drawable.ic_transaction_distributor
                )
                view.transaction_points.setStyle(R.string.styles_label_body3_medium_onSurface_green)
                view.transaction_points.text = resources.getString(R.string.transactions_positive_points_value,
                                                                   transaction.points.toString())
            } else if (transaction.points < 0) {
                imageRenderer.render(
                    view.transaction_image,
                    null,
                    R.drawable.ic_transaction_coupon
                )
                view.transaction_points.setStyle(R.string.styles_label_body3_medium_onSurface_red)
                view.transaction_points.text = resources.getString(R.string.transactions_negative_points_value,
                                                                   abs(transaction.points).toString())
            } else {
                imageRenderer.render(
                    view.transaction_image,
                    null,
                    R.drawable.ic_transaction_distributor
                )
                view.transaction_points.setStyle(R.string.styles_label_body3_medium_onSurface_light)
                view.transaction_points.text = resources.getString(R.string.transactions_neutral_points_value,
                                                                   transaction.points.toString())
            }

        } else if (transaction is String) {
            view.transaction_data.visibility = View.GONE
            view.transaction_date.visibility = View.VISIBLE

            // Headers for today or yesterday, as OmvDateUtils judges them, get localized words;
            // other dates show the raw key string.
            if (OmvDateUtils.isToday(transaction))
                view.transaction_date_text.text = resources.getString(R.string.transactions_today_date)
            else if (OmvDateUtils.isYesterday(transaction))
                view.transaction_date_text.text = resources.getString(R.string.transactions_yesterday_date)
            else
                view.transaction_date_text.text = transaction
        }
    }

    /**
     * Replaces the list with the empty view and fills its title and description with the no-data
     * texts.
     */
    private fun renderNoDataView() {
        transactions_list.visibility = View.GONE
        transactions_empty_view.visibility = View.VISIBLE
        transactions_empty_view.findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.transactions_no_data_title)
        transactions_empty_view.findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.transactions_no_data_description)
    }

    override fun setScreenFullBrightness() {
        // The attributes are copied, changed and set back, because the window only applies them
        // when they are assigned again; with no activity nothing happens.
        val lp = baseFragment.activity?.window?.attributes
        lp?.screenBrightness = 1f
        baseFragment.activity?.window?.attributes = lp
    }

    override fun revertScreenFullBrightness() {
        // -1 is returned when the setting cannot be read.
        val curBrightnessValue: Int = Settings.System.getInt(
            context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, -1
        )

        // The system setting is 0..255, the window expects 0..1 (negative means no override)
        val layoutParams: WindowManager.LayoutParams? = baseFragment.activity?.window?.attributes
        // Example: a setting of 128 gives 128 / 255f, about 0.50.
        layoutParams?.screenBrightness = if (context.isAutoBrightness()) -1f else curBrightnessValue / 255f
        baseFragment.activity?.window?.attributes = layoutParams
    }

    override fun renderToolbar() {
        (toolbar as CLMToolbar).apply {
            setTitle(resources.getString(R.string.card_details_title))
            setState(ToolbarContract.State.BACK)
        }
    }

    override fun renderCustomerCard(state: OmvCustomerCardDetailsViewState) {
        // Hides the card's own label on this screen.
        item_wallet_customer_card_label.visibility = View.GONE

        // With no card or no identifier the number text is set to null.
        customer_card.findViewById<CLMLabel>(R.id.item_wallet_customer_card_number).text =
            state.customerCard?.identifierNo?.trim()
        // "omvAt" shows the first main balance, "omvRo" the main balance of this customerId, and
        // any other flavor the household balance. A missing balance shows 0.
        var mPoints =0L
         if (flavor=="omvAt") {
            val balance = state.balances.find { it.mainBalance }
            mPoints= balance?.points ?: 0
        }
        else if (flavor=="omvRo"){
            val balance = state.balances.find { it.mainBalance && it.customerId == state.customerId }
            mPoints= balance?.points ?: 0
        }else{
             mPoints= state.householdBalance
        }
        // The number is formatted with a space for grouping and a comma as decimal separator.
        customer_card.findViewById<CLMLabel>(R.id.points).text =
            ClmTextUtils.getNumberFormattedString(
                mPoints,
                decimalSeparator = ',',
                groupingSeparator = ' ',
                groupingUsed = true)
        customer_card.findViewById<CLMLabel>(R.id.points).visibility = View.VISIBLE
        customer_card.findViewById<CLMLabel>(R.id.points_label).visibility = View.VISIBLE
        // Force dark exists from API 29; turning it off keeps the system from recoloring the
        // barcode in dark mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            customer_card.findViewById<CLMTintableImageView>(R.id.item_wallet_customer_barcode).isForceDarkAllowed =
                false
        }
        // The barcode is drawn as CODE_128 from the trimmed card number, and only when that number
        // is present.
        state.customerCard?.identifierNo?.trim()?.let { customerCardNumber ->
            customer_card.findViewById<CLMTintableImageView>(R.id.item_wallet_customer_barcode)
                .generateBarcode(customerCardNumber, "CODE_128")
        }
    }
}
