/*
 * Builds the special promo confirmation presenter. Each collaborator is first resolved into a
 * local value and then handed to the constructor. Its parameter order differs from the other OMV
 * presenters: the view model comes second and the UI event handler comes last.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo.confirmation.OmvSpecialPromoConfirmationPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.with

class OmvSpecialPromoConfirmationPresenterFactory : (BindingKodein, Pair<OmvCouponContract.OmvSpecialPromoConfirmationView,Fragment>) -> OmvSpecialPromoConfirmationPresenter {

    override fun invoke(factory: BindingKodein, dependency: Pair<OmvCouponContract.OmvSpecialPromoConfirmationView, Fragment>): OmvSpecialPromoConfirmationPresenter {
        val view = dependency.first
        val router = factory.kodein.instance<Architecture.Router>()
        val analytics = factory.kodein.instance<ClmAnalytics>("google")
        // Unlike the coupon list and special promo presenters, this view model comes from an
        // argument-free binding typed Architecture.ViewModel<Any>, so the fragment in the pair is
        // not passed to this lookup.
        val viewModel = factory.kodein.instance<Architecture.ViewModel<Any>>()
        val uiEventHandler = factory.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>()
        return OmvSpecialPromoConfirmationPresenter(
            view,
            viewModel,
            router,
            analytics,
            uiEventHandler
        )
    }
}
