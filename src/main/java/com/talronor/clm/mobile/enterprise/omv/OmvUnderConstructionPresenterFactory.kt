/*
 * Builds an OmvUnderConstructionPresenter from a view and its Fragment: the view is passed in
 * directly, the splash view model is resolved with the fragment, analytics comes from the "google"
 * tag, and the UI event handler is resolved with the view.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashContract
import com.talronor.clm.mobile.enterprise.omv.under_construction.OmvUnderConstructionContract
import com.talronor.clm.mobile.enterprise.omv.under_construction.OmvUnderConstructionPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

object OmvUnderConstructionPresenterFactory : (BindingKodein, Pair<OmvUnderConstructionContract.OmvUnderConstructionView, Fragment>) -> OmvUnderConstructionPresenter {
    override fun invoke(
        factory: BindingKodein,
        viewFragmentPair: Pair<OmvUnderConstructionContract.OmvUnderConstructionView, Fragment>,
    ): OmvUnderConstructionPresenter {
        // with<Architecture.CustomView> makes Kodein look up the UiEventHandler factory keyed on
        // CustomView rather than on the concrete view type, so the view must implement CustomView.
        return OmvUnderConstructionPresenter(
            viewFragmentPair.first,
            factory.with(viewFragmentPair.second).instance<OmvSplashContract.OmvSplashViewModel>(),
            factory.instance<ClmAnalytics>(tag = "google"),
            factory.with<Architecture.CustomView>(viewFragmentPair.first).instance<Architecture.UiEventHandler>()
        )
    }
}
