/*
 * Draws one lottery as a dashboard card and routes taps to its details. The builder is given a
 * router, then build creates a renderer bound to the inflated view. The renderer hides that view
 * until render is called. Render then fills a CLMCardItemView from the lottery, rewrites its date
 * row with a status label and the formatted end date, and sets the tap handler.
 */
package com.talronor.clm.mobileapp.redemption.dashboard

import android.view.View
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMConstraintLayout
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.dashboard.LotteryDashboardComponentController.Companion.LOTTERY_DASHBOARD_ROUTE
import com.talronor.clm.mobileapp.redemption.lottery.data.model.Lottery
import com.github.salomonbrys.kodein.instance

class LotteryDashboardComponentRenderer(val view: View, val router: Architecture.Router) :
    DashboardComponentContract.DashboardComponentRenderer<Lottery> {

    init {
        // Hidden until a lottery is rendered
        view.visibility = View.GONE
    }

    /**
     * Resolved from the injector of the view's context while the renderer is constructed, after
     * the init block has already hidden the view.
     */
    private val dateFormatter: ClmDateFormatter = view.context.injector().instance()

    override fun render(state: Lottery) {
        view.visibility = View.VISIBLE
        view.findViewById<CLMCardItemView>(R.id.lotteryDashboardComponentItem)
            .render(
                CLMCardItem(
                    statusName = view.context.getString(R.string.labels_cma_redemption_lottery),
                    itemName = state.name,
                    itemImageId = state.smallImageId,
                    activeEndDate = state.endDate
                )
            )
        // Runs after the card's own render call, so its changes to the date row are applied last.
        view.findViewById<CLMCardItemView>(R.id.lotteryDashboardComponentItem).apply {
            setItemDate(state, this)
        }


        view.isClickable = true
        // Each render replaces this listener, so a tap routes with the code of the most recently
        // rendered lottery.
        view.findViewById<View>(R.id.clmCardItemMainLayout).setOnClickListener {
            router.nextScreen(LOTTERY_DASHBOARD_ROUTE(state.code))
        }
    }

    private fun setItemDate(lottery: Lottery, cardItemView: CLMCardItemView) {
        // Any status other than STATUS_ACTIVE gets the ended label. For example, an active lottery
        // yields the valid label, then a space, then the formatted end date.
        val timeLeft = if (lottery.status != Lottery.STATUS_ACTIVE) {
            view.context.getString(R.string.labels_cma_redemption_lottery_ended)
        } else {
            view.context.getString(R.string.labels_cma_redemption_lottery_valid)
        }
        val date = "$timeLeft ${dateFormatter.formatDate(lottery.endDate)}"

        cardItemView.findViewById<CLMConstraintLayout>(R.id.auctionLayout).apply {
            visibility = View.VISIBLE
            setBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.background_color
                )
            )
        }
        cardItemView.findViewById<CLMLabel>(R.id.auctionTimeLeft).apply {
            setTextColor(ContextCompat.getColor(view.context, R.color.black_54))
            text = date
        }
    }

    class LotteryComponentRendererBuilder :
        DashboardComponentContract.DashboardComponentRenderer.Builder<Lottery>,
        DashboardComponentContract.UsesRouter {

        /**
         * Must be assigned before build is called; reading this lateinit property earlier throws
         * UninitializedPropertyAccessException.
         */
        override lateinit var router: Architecture.Router

        override fun build(view: View): DashboardComponentContract.DashboardComponentRenderer<Lottery> {
            return LotteryDashboardComponentRenderer(view, router)
        }
    }
}
