/*
 * Builds a CouponPresenter from a view and its host fragment. The view goes straight into the
 * presenter and is also passed with With as the CustomView argument when resolving the event
 * handler. The fragment is passed as the Fragment argument when resolving the view model. Only the
 * router is fetched from the plain container without an argument.
 */
package com.talronor.clm.mobileapp.offer

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.offer.presentation.CouponPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

object CouponPresenterFactory: Function2<BindingKodein, Pair<OfferContract.CouponView, Fragment>, CouponPresenter> {
    override fun invoke(providers: BindingKodein, dependency: Pair<OfferContract.CouponView, Fragment>): CouponPresenter {
        return CouponPresenter(
            dependency.first,
            providers.kodein.Instance(CouponRouterTypeRef()),
            providers.With(CouponFragmentTypeRef(), dependency.second).Instance(CouponViewModelTypeRef()),
            providers.With(CouponCustomViewTypeRef(), dependency.first).Instance(CouponUiEventHandlerTypeRef())
        )
    }
}
