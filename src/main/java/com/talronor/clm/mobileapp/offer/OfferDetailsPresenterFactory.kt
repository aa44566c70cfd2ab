/*
 * Builds an OfferDetailsPresenter from a view and its Fragment: router, navigator and analytics
 * come straight from the container, while the view model and UI event handler are resolved with
 * the Fragment and the view as context.
 */
package com.talronor.clm.mobileapp.offer

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.offer.presentation.OfferDetailsPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OfferDetailsPresenterFactory : (BindingKodein, Pair<OfferContract.OfferDetailsView, Fragment>) -> OfferDetailsPresenter {
    /**
     * arg.first must also implement Architecture.CustomView, or the cast for the UI event handler
     * throws ClassCastException.
     */
    override fun invoke(k: BindingKodein, arg: Pair<OfferContract.OfferDetailsView, Fragment>) =
        OfferDetailsPresenter(
            router = k.instance<Architecture.Router>(),
            navigator = k.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
            view = arg.first,
            viewModel = k.with(arg.second).instance<OfferContract.OfferDetailsViewModel>(),
            analytics = k.instance<ClmAnalytics>(),
            uiEventHandler = k.with(arg.first as Architecture.CustomView).instance<Architecture.UiEventHandler>(),
        )
}
