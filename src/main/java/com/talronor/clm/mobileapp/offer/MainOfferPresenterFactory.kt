/*
 * Builds a MainOfferPresenter the same way the coupon presenter is built. The view is used
 * directly and is also passed as the CustomView argument when resolving the coupon event handler.
 * The fragment is passed through FragmentTypeRef to resolve an OfferViewModel. The router is
 * fetched without an argument through RouterType.
 */
package com.talronor.clm.mobileapp.offer

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.offer.presentation.main.MainOfferPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

object MainOfferPresenterFactory : Function2<BindingKodein, Pair<OfferContract.MainOfferView, Fragment>, MainOfferPresenter> {
    override fun invoke(providers: BindingKodein, dependency: Pair<OfferContract.MainOfferView, Fragment>): MainOfferPresenter {
        return MainOfferPresenter(
            dependency.first, // view
            providers.kodein.Instance(RouterType()),
            providers.With(FragmentTypeRef(), dependency.second).Instance(OfferViewModelTypeRef()),
            providers.With(CouponCustomViewTypeRef(), dependency.first).Instance(CouponUiEventHandlerTypeRef())
        )
    }
}
