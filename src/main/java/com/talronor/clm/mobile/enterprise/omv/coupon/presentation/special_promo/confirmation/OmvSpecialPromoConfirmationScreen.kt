/*
 * Custom ConstraintLayout that acts as the view for the special promo confirmation screen. The
 * host fragment calls inject, which resolves the presenter from the Kodein injector using this
 * view and the fragment as factory arguments. init then wires the close icon to the presenter's
 * back handler, so inject has to run before any click can reach the presenter.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo.confirmation

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class OmvSpecialPromoConfirmationScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    OmvCouponContract.OmvSpecialPromoConfirmationView{

    override lateinit var presenter: OmvCouponContract.OmvSpecialPromoConfirmationPresenter

    override fun inject(fragment: BaseFragment) {
        super<OmvCouponContract.OmvSpecialPromoConfirmationView>.inject(fragment)
        injector(context).let {
            val params: Pair<OmvCouponContract.OmvSpecialPromoConfirmationView, Fragment> = this to fragment
            // presenter is lateinit, so reading it before this assignment throws
            // UninitializedPropertyAccessException.
            presenter = it.with(params).instance()
        }
    }

    override fun init() {
        super<OmvCouponContract.OmvSpecialPromoConfirmationView>.init()
        findViewById<CLMTintableImageView>(R.id.close_dialog).setOnClickListener { presenter.onBackClicked() }
    }

    companion object {
        /**
         * Navigation entry keyed by this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_special_promo_confirmation)
    }
}
