/*
 * Feeds a fixed coupon list to a CLMListView: the screen's renderCouponItem draws each row, and a
 * tap passes that row's coupon id to the screen's presenter.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import android.view.View

import com.talronor.clm.mobile.enterprise.omv.coupon.data.model.OmvCouponDataContract
import com.talronor.clm.mobileapp.core.Architecture

class OmvHomeScreenCouponRenderable(
    private val coupons: List<OmvCouponDataContract.OmvCoupon>,
    private val screen: OmvHomeScreen
) :
    Architecture.CLMListView.Renderable {

    /**
     * Taken once from the list given at construction.
     */
    override val size: Int = coupons.size

    override fun bindView(view: View, position: Int) {
        this.screen.renderCouponItem(view, coupons[position])
    }

    override fun onItemClick(item: View, position: Int) {
        this.screen.presenter.onCouponClicked(coupons[position].id)
    }
}
