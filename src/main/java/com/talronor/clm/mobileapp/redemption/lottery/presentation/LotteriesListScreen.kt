/*
 * Shows lotteries as cards, either the active or the archived ones depending on the tab that hosts
 * the screen. The hosting fragment must call inject first, because it resolves the presenter and
 * image renderer, sets the item layout and reads the tab index, all of which render relies on.
 * Each render picks one list from the view state and binds every card with the lottery's name,
 * image, end date and a status label. Taps are forwarded to the presenter by lottery code.
 */
package com.talronor.clm.mobileapp.redemption.lottery.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract
import com.talronor.clm.mobileapp.redemption.lottery.data.model.Lottery
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class LotteriesListScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), LotteryContract.LotteriesListView {

    companion object {
        /**
         * Navigation point that inflates this screen from screen_lotteries_list.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_lotteries_list)
    }

    override lateinit var presenter: LotteryContract.LotteriesListPresenter
    lateinit var imageRenderer: ImageRenderer
    /**
     * Resolved once at construction, so the context's injector must already be able to supply a
     * ClmDateFormatter.
     */
    private val dateFormatter: ClmDateFormatter = context.injector().instance()
    // 0 shows active lotteries, any other tab the archived ones
    private var positionTab = 0
    /**
     * Replaced on each render; the list callbacks read this field rather than a copy.
     */
    lateinit var lotteries: List<Lottery>

    override fun render(state: LotteryContract.LotteriesListViewState) {

        if (positionTab == 0) {
            lotteries = state.lotteriesActive
        } else {
            lotteries = state.lotteriesArchive
        }

        val list = findViewById<CLMListView>(R.id.lotteriesList)
        list.render(object : Architecture.CLMListView.Renderable {
            // Fixed when the renderable is created, for example 3 for three active lotteries.
            override var size = lotteries.size

            override fun bindView(view: View, position: Int) {
                val lottery = lotteries[position]
                view.findViewById<CLMCardItemView>(R.id.lotteryItem).render(CLMCardItem(
                    context.getString(R.string.labels_cma_redemption_lottery),
                    null,
                    null,
                    lottery.name,
                    lottery.smallImageId,
                    false,
                    null,
                    0,
                    lottery.endDate,
                    null,
                    false,
                    null))
                // Runs after the card is rendered and adds the status and date line to the same
                // card view.
                setItemDate(lottery, view.findViewById(R.id.lotteryItem))
            }

            override fun onItemClick(item: View, position: Int) {
                presenter.toDetails(lotteries[position].code)
            }
        })
    }

    private fun setItemDate(lottery: Lottery, cardItemView: CLMCardItemView) {
        var date =
            if (lottery.status != Lottery.STATUS_ACTIVE) {
                context.getString(R.string.labels_cma_redemption_lottery_ended)
            } else {
                context.getString(R.string.labels_cma_redemption_lottery_valid)
            }

        val dateString = "$date ${dateFormatter.formatDate(lottery.endDate)}"

        cardItemView.findViewById<com.talronor.clm.mobileapp.core.util.components.CLMConstraintLayout>(R.id.auctionLayout)
            .run {
                visibility = VISIBLE
                setBackgroundColor(ContextCompat.getColor(context, R.color.background_color))
            }
        cardItemView.findViewById<CLMLabel>(R.id.auctionTimeLeft)
            .run {
                setTextColor(ContextCompat.getColor(context, R.color.black_54))
                text = dateString
            }
    }

    override fun inject(fragment: BaseFragment) {

        imageRenderer = context.injector().with<Fragment>(fragment).instance()
        presenter = context.injector().with(Pair<LotteryContract.LotteriesListView, androidx.fragment.app.Fragment>(this, fragment)).instance()

        val recyclerView = findViewById<CLMListView>(R.id.lotteriesList)
        recyclerView.setLayout(R.layout.lottery_list_item)

        // Throws if the fragment has no arguments or has no Int under ARG_ADAPTER, since null
        // cannot be cast to Int.
        positionTab = fragment.arguments?.get(BaseFragment.ARG_ADAPTER) as Int
    }
}
