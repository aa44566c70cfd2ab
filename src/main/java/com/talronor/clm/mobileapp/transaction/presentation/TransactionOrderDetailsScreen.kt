/*
 * Shows the details of one transaction order as a custom LinearLayout that also acts as the
 * order-details view for its presenter. inject() must run first: it resolves the presenter and
 * image renderer through the Kodein injector and sets each list's item layout. After that,
 * render() copies the order status into the header title and fills two lists. The first list shows
 * label/value pairs that the presenter builds from the order, and the second shows the transaction
 * rewards. init() adds an app bar listener that moves the stored title into the toolbar as the
 * header scrolls away.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.reward_item_list.view.*
import kotlinx.android.synthetic.main.transaction_details_item.view.*
import kotlinx.android.synthetic.main.transaction_order_details.view.*

open class TransactionOrderDetailsScreen
@JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr),
        TransactionContract.TransactionOrderDetailsView {
    companion object {
        /**
         * Navigation point that opens this screen through its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.transaction_order_details)
    }

    override lateinit var presenter: TransactionContract.TransactionOrderDetailsPresenter
    private lateinit var imageRenderer: ImageRenderer
    // Kept in a field so the app bar listener can reuse the title from the latest render; it stays
    // empty until render() runs.
    var title: String = ""

    override fun render(state: TransactionContract.TransactionOrderDetailsViewState) {
        // A null order or a null status name both give an empty title.
        title = state.order?.statusName ?: ""
        transactionTitle.text = title

        val list = presenter.prepareModelToList(state.order)
        transactionOrderDetailsList.render(object : Architecture.CLMListView.Renderable {
            override val size: Int = list.size

            override fun bindView(view: View, position: Int) {
                view.labelText.text = list[position].first
                view.valueText.text = list[position].second ?: ""
                // A null value becomes "" above and is then shown as "-", so a row never has a
                // blank value.
                if (view.valueText.text == "") {
                    view.valueText.text = "-"
                }
            }
        })

        rewardDetailsMoreListView.render(object : Architecture.CLMListView.Renderable {
            override val size: Int = state.transactionRewards.size

            override fun bindView(view: View, position: Int) {
                imageRenderer.render(view.findViewById<ImageView>(R.id.rewardImage), state.transactionRewards[position].imageId.toString())
                view.rewardName.text = state.transactionRewards[position].name
                // A reward with no rating shows zero stars.
                view.rewardItemRating.rating = state.transactionRewards[position].rating ?: 0F
                // A price of 500 points with currency symbol S would be formatted by the shared
                // utility with S as the suffix.
                view.rewardPricePlans.text =
                        ClmTextUtils.getNumberFormattedString(state.transactionRewards[position].pricePlan?.points,
                                suffix = state.defaultCurrencySymbol)
            }
        })
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is resolved with a pair holding this view and its fragment as the
        // injection argument.
        presenter = injector(context).with(Pair<TransactionContract.TransactionOrderDetailsView, androidx.fragment.app.Fragment>(this, fragment)).instance()
        imageRenderer = injector(context).with(fragment as Fragment).instance()
        // Runs after both lateinit fields are set, so the lists have their item layouts before any
        // render.
        initList()
    }

    open fun initList() {
        transactionOrderDetailsList.setLayout(R.layout.transaction_details_item)
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The !! throws at this point if the divider drawable cannot be loaded.
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_horizontal)!!)
        transactionOrderDetailsList.addItemDecoration(divider)
        rewardDetailsMoreListView.setLayout(R.layout.reward_item_list)
    }

    override fun init() {
        super.init()
        initTitle()
    }

    private fun initTitle() {
        // Move the title into the toolbar once the header label is scrolled out of view
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (transactionTitle.height + verticalOffset <= 1) {
                // Reached once at most one pixel of the header label is left on screen. For
                // example, a height of 60 with an offset of -59 gives 1.
                transactionTitle.animate().alpha(0f)
                toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1f)
                toolbar.setTitle(title)
            } else {
                toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0f)
                toolbar.setTitle("")
                transactionTitle.animate().alpha(1f)
            }
        })
    }
}
