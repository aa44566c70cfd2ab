/*
 * Builds an OmvOfferListPresenter for a view-fragment pair. The router, the navigator, the
 * analytics instance tagged "google" and the CLM callbacks handler come straight from the
 * container. The offer view model is resolved with the fragment as its factory argument, and the
 * UI event handler with the view passed as a CustomView.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.OmvOfferListPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvOfferListPresenterFactory : (BindingKodein, Pair<OmvOfferContract.OmvOfferListView, Fragment>) -> OmvOfferListPresenter {
    override fun invoke(bindingKodein: BindingKodein, params: Pair<OmvOfferContract.OmvOfferListView, Fragment>): OmvOfferListPresenter {
        // Unlike the details presenter, no UiEventResolver is requested here. Arguments are
        // positional and follow the constructor's order.
        return OmvOfferListPresenter(
            params.first,
            bindingKodein.kodein.Instance(type = RouterTypeReference()),
            bindingKodein.kodein.Instance(type = NavigatorTypeReference()),
            bindingKodein.kodein.Instance(type = ClmAnalyticsTypeReference(), tag = "google"),
            bindingKodein.kodein.Instance(type = CLMCallbacksHandlerTypeReference()),
            bindingKodein.With(FragmentTypeReference(), params.second).Instance(type = OmvOfferViewModelTypeReference()),
            bindingKodein.With(CustomViewTypeReference(), params.first).Instance(type = UiEventHandlerTypeReference()),
        )
    }
}
