/*
 * Builds an OmvMarketingOfferDetailsPresenter from a Kodein binding context and a view-fragment
 * pair. The router, the navigator and the analytics instance tagged "google" come straight from
 * the container. The view model and both UI event helpers come from factory bindings that take an
 * argument: the fragment for the view model, and the view, as a CustomView, for the handler and
 * the resolver.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.details.OmvMarketingOfferDetailsPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvMarketingOfferDetailsPresenterFactory : (BindingKodein, Pair<OmvOfferContract.OmvMarketingOfferDetailsView, Fragment>) -> OmvMarketingOfferDetailsPresenter {
    override fun invoke(bindingKodein: BindingKodein, params: Pair<OmvOfferContract.OmvMarketingOfferDetailsView, Fragment>): OmvMarketingOfferDetailsPresenter {
        // Arguments are positional, so they must follow the presenter constructor's parameter
        // order.
        return OmvMarketingOfferDetailsPresenter(
            params.first,
            bindingKodein.kodein.Instance(type = RouterTypeReference()),
            bindingKodein.kodein.Instance(type = NavigatorTypeReference()),
            bindingKodein.kodein.Instance(type = ClmAnalyticsTypeReference(), tag = "google"),
            bindingKodein.With(FragmentTypeReference(), params.second).Instance(type = OmvMarketingOfferDetailsViewModelTypeReference()),
            bindingKodein.With(CustomViewTypeReference(), params.first).Instance(type = UiEventHandlerTypeReference()),
            bindingKodein.With(CustomViewTypeReference(), params.first).Instance(type = UiEventResolverTypeReference()),
        )
    }
}
