/*
 * Builds the special promo presenter for Kodein from its view and fragment. It combines bindings
 * keyed by the fragment, bindings keyed by the view and argument-free bindings.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo.OmvSpecialPromoPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.with

class OmvSpecialPromoPresenterFactory : (BindingKodein, Pair<OmvCouponContract.OmvSpecialPromoView,Fragment>) -> OmvSpecialPromoPresenter {

    override fun invoke(factory: BindingKodein, dependency: Pair<OmvCouponContract.OmvSpecialPromoView, Fragment>): OmvSpecialPromoPresenter {
        // The arguments follow constructor order. The view model is looked up with the fragment
        // and the UI event handler with the view typed as Architecture.CustomView. The rest come
        // from argument-free bindings: the analytics under the "google" tag, plus the callbacks
        // handler and media provider that only this presenter receives.
        return OmvSpecialPromoPresenter(
            dependency.first,
            factory.kodein.instance<Architecture.Router>(),
            factory.with(dependency.second).instance<OmvCouponContract.OmvSpecialPromoViewModel>(),
            factory.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>(),
            factory.kodein.instance<ClmAnalytics>("google"),
            factory.kodein.instance<Architecture.CLMCallbacksHandler>(),
            factory.kodein.instance<MediaContract.MediaProvider>()
        )
    }
}
