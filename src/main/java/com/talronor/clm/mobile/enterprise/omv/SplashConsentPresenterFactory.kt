/*
 * Kodein factory that builds the splash-consent presenter from a view and its fragment. The router
 * and analytics come straight from the container. The view model is resolved with the fragment as
 * its factory argument, and the UI event handler with the view as its argument, so both are tied
 * to the pair passed in.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashContract
import com.talronor.clm.mobile.enterprise.omv.splash.consent.OmvSplashConsentPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object SplashConsentPresenterFactory : (BindingKodein, Pair<OmvSplashContract.OmvSplashConsentView, Fragment>) -> OmvSplashConsentPresenter {

    override fun invoke(b: BindingKodein, pair: Pair<OmvSplashContract.OmvSplashConsentView, Fragment>): OmvSplashConsentPresenter {
        val router: Architecture.Router = b.kodein.Instance(RouterTypeRef(), null)
        // pair.second, the fragment, is passed as the argument to whichever factory is bound for
        // the view-model type reference.
        val model: OmvSplashContract.OmvSplashConsentViewModel = b.With(FragmentTypeRef(), pair.second).Instance(SplashConsentViewModelTypeRef(), null)
        // pair.first, the view, is the factory argument here and is also handed to the presenter,
        // so the handler and the presenter share the same view.
        val handler: Architecture.UiEventHandler = b.With(CustomViewTypeRef(), pair.first).Instance(UiEventHandlerTypeRef(), null)
        // This lookup uses the tag "google", so only a ClmAnalytics binding under that exact tag
        // matches.
        val analytics: ClmAnalytics = b.kodein.Instance(ClmAnalyticsTypeRef(), "google")
        return OmvSplashConsentPresenter(pair.first, model, router, analytics, handler)
    }

}
