/*
 * Shows a list of rewards as a horizontal, paged carousel inside a CLMListView. The init block
 * sets up the list once: its item layout, three grid columns, the orientation and list mode
 * toggles, and a custom snap helper. Each render call hands the list a Renderable that reports a
 * large virtual count and maps every position back onto the rewards with a modulo. That Renderable
 * fills in the title, price and image, and sends item clicks to the reward details route. After
 * that, render scrolls to the middle of the virtual range. The nested builder creates the renderer
 * and must have its router set before build is called.
 */
package com.talronor.clm.mobileapp.redemption.dashboard

import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.dashboard.RewardsDashboardComponentController.Companion.REWARD_DASHBOARD_ROUTE
import com.talronor.clm.mobileapp.redemption.dashboard.RewardsDashboardComponentController.Companion.RewardsDashboardComponentViewState
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.presentation.RedemptionUtil
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class RewardsDashboardComponentRenderer(
    val view: View,
    val router: Architecture.Router
) : DashboardComponentContract.DashboardComponentRenderer<RewardsDashboardComponentViewState> {

    companion object {
        // Virtual item count so the reward carousel can be scrolled in both directions
        private const val TOTAL_COUNT = 3000
    }


    /**
     * The image renderer is bound to the view's context and is used in bindView to load rounded
     * reward images.
     */
    private val imageRenderer: ImageRenderer = injector(view.context).with(view.context).instance()

    /**
     * Passed to RedemptionUtil so the combined price text gets its styling.
     */
    private val resourcesResolver: CLMResourcesResolver = injector(view.context).kodein.instance()


    /**
     * Each call looks the list up again by id and configures the same list view before the first
     * render.
     */
    init {

        view.findViewById<CLMListView>(R.id.rewardsDashboardComponentList)
            .setLayout(
                layoutId = R.layout.item_rewards_dashboard_component
            )


        view.findViewById<CLMListView>(R.id.rewardsDashboardComponentList)
            .setGridColumns(3)

        view.findViewById<CLMListView>(R.id.rewardsDashboardComponentList)
            .toggleOrientantionMode()

        view.findViewById<CLMListView>(R.id.rewardsDashboardComponentList)
            .toggleListMode()

        // A snap helper that lines up the leftmost visible item with the list's left edge and
        // moves three items per fling.
        object : PagerSnapHelper() {
            override fun calculateDistanceToFinalSnap(
                layoutManager: RecyclerView.LayoutManager,
                targetView: View
            ): IntArray {
                // Only the x distance is set and y stays 0. A target whose decorated left is 120
                // px scrolls by 120 px, so it lands flush at the left edge.
                val out = IntArray(2) { 0 }
                out[0] = layoutManager.getDecoratedLeft(targetView)  // on horizontal scrolling
                return out
            }

            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int
            ): Int {
                // With no items there is nothing to snap to, so no fling target is returned.
                if (layoutManager.itemCount == 0) {
                    return RecyclerView.NO_POSITION
                }
                val startView = findStartView(layoutManager) ?: return RecyclerView.NO_POSITION
                val targetPosition = layoutManager.getPosition(startView)

                // The device's touch slop in pixels is used as the minimum fling velocity.
                val threshold = ViewConfiguration.get(startView.context).scaledTouchSlop
                // Positive velocityX advances one page of three: with the start view at 1500, a
                // fast fling returns 1503. A negative fling returns the start view's own position.
                // Anything slower than the slop returns no target.
                return when {
                    velocityX > threshold -> targetPosition + 3
                    velocityX < -threshold -> targetPosition
                    else -> RecyclerView.NO_POSITION
                }
            }

            // Finds the child with the smallest decorated left. Starting from Int.MAX_VALUE means
            // the first child is always taken, and on a tie the earlier child wins.
            private fun findStartView(layoutManager: RecyclerView.LayoutManager): View? {
                val childCount = layoutManager.childCount
                if (childCount == 0) {
                    return null
                }
                var minLeft = Int.MAX_VALUE
                var startView: View? = null
                for (i in 0 until childCount) {
                    val child = layoutManager.getChildAt(i)!!
                    val left = layoutManager.getDecoratedLeft(child)
                    if (left < minLeft) {
                        minLeft = left
                        startView = child
                    }
                }
                return startView
            }
        }.attachToRecyclerView(
            view.findViewById<CLMListView>(
                R.id.rewardsDashboardComponentList
            ).getRecyclerView()
        )

    }

    override fun render(state: RewardsDashboardComponentViewState) {

        // When rewards are null, nothing is rendered and the list keeps whatever it showed before.
        if (state.rewards == null) {
            return
        }
        val rewards = state.rewards
        view.findViewById<CLMListView>(
            R.id.rewardsDashboardComponentList
        ).render(object : Architecture.CLMListView.Renderable {

            // Any non-empty list reports TOTAL_COUNT items whatever its real size. With 5 rewards,
            // the 3000 positions cycle through them 600 times.
            override val size: Int get() = when {
                rewards.isEmpty() -> 0
                rewards.size >= TOTAL_COUNT -> TOTAL_COUNT
                else -> TOTAL_COUNT
            }

            override fun bindView(view: View, position: Int) {
                // The modulo wraps virtual positions onto real rewards. Position 1502 with 4
                // rewards gives index 2.
                val reward = rewards[position % rewards.size]

                view.findViewById<CLMLabel>(
                    R.id.rewardDashboardComponentItemTitle
                ).setText(reward.name)

                // Only the first price plan is shown. If there is none, the price label is left
                // untouched.
                reward.pricePlans.getOrNull(0)
                    ?.let { pricePlan ->

                        val pointsText = ClmTextUtils.getNumberFormattedString(
                            value = pricePlan.points,
                            suffix = when {
                                // An empty point type falls back to the shared points sign string.
                                pricePlan.pointType.isEmpty() -> view.context.getString(
                                    R.string.labels_cma_core_common_points_sign
                                )
                                else -> pricePlan.pointType
                            }
                        )

                        // The money amount gets the currency sign from the view state as its
                        // suffix.
                        val priceText = ClmTextUtils.getNumberFormattedString(
                            value = pricePlan.money,
                            suffix = state.currencySign
                        )

                        // Points and money are merged into one styled text, set as SPANNABLE so
                        // its spans are kept.
                        val priceLabelText = RedemptionUtil
                            .renderPriceText(
                                points = pointsText,
                                money = priceText,
                                styleResolver = resourcesResolver,
                                context = view.context
                            )

                        view.findViewById<CLMLabel>(
                            R.id.rewardDashboardComponentItemPrice
                        ).setText(
                            priceLabelText,
                            TextView.BufferType.SPANNABLE
                        )
                    }

                // Only the first image is loaded, and only when it has an id; the id is passed on
                // as a string.
                reward.images.getOrNull(0)
                    ?.let { imageMetadata ->
                        imageMetadata.imageId
                            ?.let { id ->
                                imageRenderer.renderRounded(
                                    view.findViewById<ImageView>(
                                        R.id.rewardDashboardComponentItemImage
                                    ),
                                    id.toString(),
                                    placeholder = R.drawable.placeholder_rounded_small
                                )
                            }
                    }

            }

            // Clicks use the same modulo mapping as bindView, so the tapped item and the opened
            // details are the same reward.
            override fun onItemClick(item: View, position: Int) {
                router.nextScreen(
                    REWARD_DASHBOARD_ROUTE(
                        rewardDetailsArgs = RewardContract.RewardDetailsArgs(
                            state.rewards[position % rewards.size].code
                        )
                    )
                )
            }
        })

        // Starting at 1500 leaves room to scroll either way. With 4 rewards, 1500 % 4 = 0, so the
        // first reward is shown first.
        val scrollPosition = TOTAL_COUNT / 2
        view.findViewById<CLMListView>(
            R.id.rewardsDashboardComponentList
        )
            .getRecyclerView().scrollToPosition(scrollPosition)
    }

    /**
     * The router is lateinit, so it must be assigned before build; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    class RewardsComponentRendererBuilder : DashboardComponentContract.DashboardComponentRenderer.Builder<RewardsDashboardComponentViewState>,
        DashboardComponentContract.UsesRouter {

        override lateinit var router: Architecture.Router

        override fun build(
            view: View
        ): DashboardComponentContract.DashboardComponentRenderer<RewardsDashboardComponentViewState> =
            RewardsDashboardComponentRenderer(
                view = view,
                router = router
            )
    }
}
