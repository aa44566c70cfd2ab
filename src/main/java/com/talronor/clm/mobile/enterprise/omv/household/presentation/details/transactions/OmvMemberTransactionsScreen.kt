/*
 * Shows a household member's transactions as a custom LinearLayout that acts as the contract's
 * view. The inject method fetches the presenter and image renderer through the Kodein injector,
 * keyed by the hosting fragment. The init method sets up the toolbar, the filter button and the
 * list. Each render updates the filter badge from the active filter count. It then shows either an
 * empty-state panel or a flat list of date headers, each followed by that date's transactions.
 * Both injected fields are lateinit, so inject must run before any click or list binding uses
 * them.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.OmvTransactionDataContract
import com.talronor.clm.mobile.enterprise.omv.util.OmvDateUtils
import com.talronor.clm.mobile.enterprise.omv.util.extension.setColor
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class OmvMemberTransactionsScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), OmvHouseholdContract.OmvMemberTransactionsView {

    /**
     * This is assigned in inject, and as a lateinit it throws if it is read first.
     */
    override lateinit var presenter: OmvHouseholdContract.OmvMemberTransactionsPresenter

    lateinit var imageRenderer: ImageRenderer

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_member_transactions_omv)
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The view and fragment pair is passed to the presenter factory, so the presenter it
        // builds renders into this view.
        presenter = injector(context).with(Pair<OmvHouseholdContract.OmvMemberTransactionsView, Fragment>(this, fragment)).instance()
        imageRenderer = injector(context).with<Fragment>(fragment).instance()
    }

    override fun init() {
        super.init()
        findViewById<CLMToolbar>(R.id.toolbar).setTitle(R.string.household_member_transactions_title)

        // A tap anywhere on the filter container asks the presenter to open the filter route.
        findViewById<ConstraintLayout>(R.id.screen_transaction_filter_on_background).setOnClickListener {
            presenter.toFilter()
        }

        // Headers and transactions share one row layout, and renderTransaction switches between
        // its date and data sections for each position.
        findViewById<CLMListView>(R.id.transactions_list).setLayout(R.layout.view_transaction_item)
        // Turning clipping to padding off lets rows draw into the list's padding. With nested
        // scrolling off, the RecyclerView does not dispatch nested scroll events to a parent.
        findViewById<CLMListView>(R.id.transactions_list).getRecyclerView().clipToPadding = false
        findViewById<CLMListView>(R.id.transactions_list).getRecyclerView().isNestedScrollingEnabled = false
        findViewById<CLMListView>(R.id.transactions_list).overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun render(state: OmvHouseholdContract.OmvMemberTransactionsViewState) {
        // activeFilter counts the applied filters. For a value of 2, the container turns green,
        // the icon turns white and the badge shows "2". At 0 or below, the background becomes
        // transparent, the icon uses the accent green and the badge is hidden.
        if (state.activeFilter > 0) {
            findViewById<ConstraintLayout>(R.id.screen_transaction_filter_on_background).background = context.getDrawable(R.drawable.background_filter_green)
            findViewById<CLMLabel>(R.id.screen_transaction_filter_number).visibility = View.VISIBLE
            findViewById<CLMTintableImageView>(R.id.transaction_filter_icon).setColor(R.color.white)
            findViewById<CLMLabel>(R.id.screen_transaction_filter_number).text = state.activeFilter.toString()
        } else {
            findViewById<ConstraintLayout>(R.id.screen_transaction_filter_on_background).background = context.getDrawable(R.drawable.background_filter_transparent)
            findViewById<CLMTintableImageView>(R.id.transaction_filter_icon).setColor(R.color.omvAccentLightGreen)
            findViewById<CLMLabel>(R.id.screen_transaction_filter_number).visibility = View.GONE
        }

        // An empty transactions map swaps the list for the no-data panel.
        if (state.transactions.isEmpty()) {
            renderNoDataView()
        } else {
            findViewById<CLMListView>(R.id.transactions_list).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.transactions_empty_view).visibility = View.GONE

            // Flattened list: each date header followed by its transactions
            val list = mutableListOf<Any>()
            // Each map entry becomes its key followed by its records. For example, {d1: [t1, t2],
            // d2: [t3]} flattens to [d1, t1, t2, d2, t3].
            state.transactions.toList().forEach {
                list.add(it.first)
                it.second.forEach { record ->
                    list.add(record)
                }
            }

            findViewById<CLMListView>(R.id.transactions_list).render(object : Architecture.CLMListView.Renderable {

                // This gives one row per record plus one header per key, so 2+1 + 1+1 = 5 for the
                // example above. It has to match list.size, or bindView would index past the end.
                override val size: Int = state.transactions.map {
                    it.value.size + 1
                }.sum()

                override fun bindView(item: View, position: Int) {
                    renderTransaction(item, list[position])
                }

                override fun onItemClick(item: View, position: Int) {
                    // Header rows ignore clicks, and only transaction records open the details
                    // screen.
                    if (list[position] is OmvTransactionDataContract.OmvHouseholdMemberTransaction )
                    presenter.navigateToDetails(list[position] as OmvTransactionDataContract.OmvHouseholdMemberTransaction)
                }

            })
        }
    }

    /**
     * Rows are recycled, so every branch sets the visibility of both the data and date sections. A
     * reused row then never shows a stale section.
     */
    private fun renderTransaction(item: View, transaction: Any) {
        if (transaction is OmvTransactionDataContract.OmvHouseholdMemberTransaction) {
            item.findViewById<ConstraintLayout>(R.id.transaction_data).visibility = View.VISIBLE
            item.findViewById<ConstraintLayout>(R.id.transaction_date).visibility = View.GONE

            item.findViewById<CLMLabel>(R.id.transaction_name).text = transaction.typeName
            item.findViewById<CLMLabel>(R.id.transaction_description).text = transaction.locationName

            // The sign of points picks the icon, style and format string. A negative value is
            // negated before formatting, so -30 is passed as "30" to the negative-points string.
            if (transaction.points > 0) {
                imageRenderer.render(item.findViewById<CLMTintableImageView>(R.id.transaction_image), null, R.drawable.ic_transaction_distributor)
                item.findViewById<CLMLabel>(R.id.transaction_points).setStyle(R.string.styles_label_body3_medium_onSurface_green)
                item.findViewById<CLMLabel>(R.id.transaction_points).text = resources.getString(R.string.transactions_positive_points_value, transaction.points.toString())
            } else if (transaction.points < 0) {
                imageRenderer.render(item.findViewById<CLMTintableImageView>(R.id.transaction_image), null, R.drawable.ic_transaction_coupon)
                item.findViewById<CLMLabel>(R.id.transaction_points).setStyle(R.string.styles_label_body3_medium_onSurface_red)
                item.findViewById<CLMLabel>(R.id.transaction_points).text = resources.getString(R.string.transactions_negative_points_value, (-transaction.points).toString())
            } else {
                imageRenderer.render(item.findViewById<CLMTintableImageView>(R.id.transaction_image), null, R.drawable.ic_transaction_distributor)
                item.findViewById<CLMLabel>(R.id.transaction_points).text = resources.getString(R.string.transactions_neutral_points_value, transaction.points.toString())
            }

        } else if (transaction is String) {
            item.findViewById<ConstraintLayout>(R.id.transaction_data).visibility = View.GONE
            item.findViewById<ConstraintLayout>(R.id.transaction_date).visibility = View.VISIBLE

            // Today's and yesterday's headers get localized words, and any other date string is
            // shown unchanged.
            if (OmvDateUtils.isToday(transaction)) {
                item.findViewById<CLMLabel>(R.id.transaction_date_text).text = resources.getString(R.string.transactions_today_date)
            } else if (OmvDateUtils.isYesterday(transaction)) {
                item.findViewById<CLMLabel>(R.id.transaction_date_text).text = resources.getString(R.string.transactions_yesterday_date)
            } else {
                item.findViewById<CLMLabel>(R.id.transaction_date_text).text = transaction
            }
        }
    }

    /**
     * The list is hidden, and the shared empty-view panel is filled with an illustration and the
     * no-data title and description.
     */
    private fun renderNoDataView() {
        findViewById<CLMListView>(R.id.transactions_list).visibility = View.GONE
        findViewById<LinearLayout>(R.id.transactions_empty_view).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.transactions_empty_view).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setBackgroundResource(R.drawable.il_error_500)
        findViewById<LinearLayout>(R.id.transactions_empty_view).findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.transactions_no_data_title)
        findViewById<LinearLayout>(R.id.transactions_empty_view).findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.transactions_no_data_description)
    }
}
