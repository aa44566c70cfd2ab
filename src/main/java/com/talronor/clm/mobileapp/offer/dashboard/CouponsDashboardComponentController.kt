/*
 * Wires the coupons model to the base controller and supplies the coupons layout and a coupons
 * renderer builder.
 */
package com.talronor.clm.mobileapp.offer.dashboard

import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentController
import com.talronor.clm.mobileapp.offer.R
import com.talronor.clm.mobileapp.offer.data.model.Coupon

class CouponsDashboardComponentController(
    private val componentModel: CouponsDashboardComponentModel
) : BaseDashboardComponentController<List<Coupon>>() {

    override fun getComponentModel() = componentModel

    companion object {
        const val COUPONS_SIZE = 10
    }

    override fun initBuilder() {
        // The builder gets no use case, because coupon renderers need only the view and the
        // router.
        rendererBuilder = CouponsDashboardComponentRenderer.CouponsRendererBuilder()
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_coupons_dashboard_component
    }
}
