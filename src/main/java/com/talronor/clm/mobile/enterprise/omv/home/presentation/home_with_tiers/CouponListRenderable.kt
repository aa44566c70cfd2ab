/*
 * Adapts a list of coupons to the shared list view: the row count is the coupon count, the screen
 * draws each row, and a tap sends that coupon's id to the presenter.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import android.view.View

import com.talronor.clm.mobile.enterprise.omv.coupon.data.model.OmvCouponDataContract

class CouponListRenderable(private val coupons: List<OmvCouponDataContract.OmvCoupon>, private val screen: OmvHomeWithTiersScreen) : com.talronor.clm.mobileapp.core.Architecture.CLMListView.Renderable {
    override val size: kotlin.Int  = coupons.size
    override fun bindView(view: View, position: kotlin.Int){
 screen.renderCouponItem(view,coupons[position])}

    override fun onItemClick(item: View, position: kotlin.Int){
    screen.presenter.onCouponClicked(coupons.get(position).id)  }
}
