/*
 * Shows coupons in a snapping list that ends with a see-all tile, and hides its layout when there
 * are none. The constructor configures the list once: hidden layout, two view types, orientation
 * toggle and snap helper. Each render gives the list a Renderable whose size, view type and click
 * logic all treat the last position as the see-all tile, while earlier positions map directly onto
 * coupon indices.
 */
package com.talronor.clm.mobileapp.offer.dashboard

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearSnapHelper
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.offer.R
import com.talronor.clm.mobileapp.offer.data.model.Coupon

class CouponsDashboardComponentRenderer(
    val view: View,
    val router: Architecture.Router
) : DashboardComponentContract.DashboardComponentRenderer<List<Coupon>> {

    companion object {
        /**
         * These values key the view-type list set up in init, and getViewTypeForPos returns them
         * to choose each item's layout.
         */
        val COUPON_VIEW_TYPE = 0
        val SEE_MORE_VIEW_TYPE = 1
    }

    init {
        // The layout starts hidden, so nothing shows until render receives a non-empty list.
        view.findViewById<LinearLayout>(R.id.couponDashboardComponentMainLayout).visibility = View.GONE

        view.findViewById<CLMListView>(R.id.couponsDashboardComponentList).setLayout(R.layout.item_offers_dashboard_component)

        // Coupon rows and the see-all tile use different item layouts, keyed by the two constants.
        view.findViewById<CLMListView>(R.id.couponsDashboardComponentList)
            .setViewTypes(listOf(
                Architecture.CLMListView.ViewType(
                    type = COUPON_VIEW_TYPE,
                    layoutId = R.layout.item_offers_dashboard_component
                ),
                Architecture.CLMListView.ViewType(
                    type = SEE_MORE_VIEW_TYPE,
                    layoutId = R.layout.item_offers_dashboard_more
                )
            ))
        view.findViewById<CLMListView>(R.id.couponsDashboardComponentList).toggleOrientantionMode()
        // LinearSnapHelper makes each scroll settle with one item snapped to the centre of the
        // RecyclerView.
        LinearSnapHelper().attachToRecyclerView(view.findViewById<CLMListView>(R.id.couponsDashboardComponentList).getRecyclerView())

    }

    override fun render(state: List<Coupon>) {
        // An empty list hides the section and skips rendering the list.
        if (state.isNullOrEmpty()) {
            view.findViewById<LinearLayout>(R.id.couponDashboardComponentMainLayout).visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.couponDashboardComponentMainLayout).visibility = View.VISIBLE
            view.findViewById<CLMListView>(R.id.couponsDashboardComponentList).render(object : Architecture.CLMListView.Renderable {

                // One extra item for the "see all" tile at the end
                override val size = if(state.isEmpty()) 0 else state.size + 1

                override fun bindView(view: View, position: Int) {
                    // Example: with 3 coupons the size is 4, so positions 0 to 2 bind coupons from
                    // state and position 3 binds the see-all label.
                    if (getViewTypeForPos(position) == COUPON_VIEW_TYPE) {
                        renderCouponsCard(view, state[position])
                    } else {
                        view.findViewById<CLMLabel>(R.id.offersDashboardComponentSeeMoreButton)
                            .setText(R.string.labels_cma_offer_dashboard_coupons_seeAll)
                    }
                }

                override fun onItemClick(item: View, position: Int) {
                    // This uses the same last-position rule as getViewTypeForPos: the see-all tile
                    // opens the offers dashboard route, and any other position opens one coupon.
                    if (position == size - 1) {
                        router.nextScreen(OffersDashboardComponentController.Companion.OFFERS_DASHBOARD_ROUTE)
                    } else {
                        val coupon = state[position]
                        // The route's pair carries the coupon id in its second slot and null in
                        // its first.
                        router.nextScreen(
                            OffersDashboardComponentController.Companion.OFFER_DASHBOARD_ROUTE(
                                id = Pair(null, coupon.id)
                            )
                        )
                    }
                }

                override fun getViewTypeForPos(position: Int): Int {
                    return if (position == size - 1) {
                        SEE_MORE_VIEW_TYPE
                    } else {
                        COUPON_VIEW_TYPE
                    }
                }

                private fun renderCouponsCard(view: View, coupon: Coupon) {
                    // A missing type name falls back to an empty string, and the card shows one
                    // line of name text and is marked as a coupon.
                    view.findViewById<CLMCardItemView>(R.id.offersDashboardItem).render(
                        CLMCardItem(
                            itemName = coupon.typeName ?: "",
                            itemImageId = coupon.typeImageId,
                            statusName = view.context.getString(R.string.labels_cma_offer_coupons_coupon),
                            statusIconRes = R.drawable.ic_coupon,
                            activeEndDate = coupon.expiryDate,
                            itemNameMaxLine = 1,
                            isCoupon = true,
                        )
                    )
                }
            })
        }
    }

    class CouponsRendererBuilder : DashboardComponentContract.DashboardComponentRenderer.Builder<List<Coupon>>,
        DashboardComponentContract.UsesRouter {

        override lateinit var router: Architecture.Router

        override fun build(view: View): DashboardComponentContract.DashboardComponentRenderer<List<Coupon>> {
            // Because the router is lateinit, build fails if no router was assigned first.
            val router = router ?: throw Exception("Cannot initialize builder")
            return CouponsDashboardComponentRenderer(view, router)
        }
    }
}
