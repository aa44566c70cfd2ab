/*
 * Assembles an OfferPresenter from a view and fragment pair. The router and navigator come from
 * the container without arguments. The view model is resolved with the fragment as its argument,
 * and the UI event handler with the view as its argument.
 */
package com.talronor.clm.mobileapp.offer

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.offer.presentation.OfferPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.with

object OfferPresenterFactory : (BindingKodein, Pair<OfferContract.OfferView, Fragment>) -> OfferPresenter {

    override fun invoke(kodein: BindingKodein, params: Pair<OfferContract.OfferView, Fragment>): OfferPresenter {

        // The view is used twice, once as the presenter's view and once as the argument for the
        // event handler lookup.
        val (view, fragment) = params
        val router = (kodein as KodeinAwareBase).kodein.Instance(RouterType())
        val navigator = (kodein as KodeinAwareBase).kodein.Instance(NavigatorType())
        val mainViewModel = (kodein as KodeinAwareBase).with(fragment).Instance(OfferViewModelTypeRef())
        // The explicit type argument passes the view under the Architecture.CustomView argument
        // type, so the factory bound for CustomView is used instead of one for OfferView.
        val mainUiEventHandler = (kodein as KodeinAwareBase).with<Architecture.CustomView>(view).Instance(CouponUiEventHandlerTypeRef())

        return OfferPresenter( view, router, navigator,mainViewModel, mainUiEventHandler)
    }

}
