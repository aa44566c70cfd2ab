/*
 * Builds the wallet presenter from a Kodein binding context and a pair holding the wallet view and
 * its hosting fragment. Most collaborators are plain container lookups by type token. The view
 * model is resolved with the fragment as the factory argument, the UI event handler with the view,
 * and analytics with the google tag. Unlike the add-card factory, no navigator is resolved here.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.OmvWalletPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvWalletPresenterFactory : (BindingKodein, Pair<OmvWalletContract.OmvWalletView, Fragment>) -> OmvWalletPresenter {
    override fun invoke(
        kodein: BindingKodein,
        dependency: Pair<OmvWalletContract.OmvWalletView, Fragment>
    ): OmvWalletPresenter {
        val (view, fragment) = dependency
        val router: Architecture.Router = kodein.kodein.Instance(OmvWalletRouterType(), null)
        // With supplies the fragment as the argument of the factory binding for the wallet view
        // model type.
        val model: OmvWalletContract.OmvWalletViewModel = kodein.With(OmvWalletFragmentType(), fragment).Instance(OmvWalletViewModelType(), null)
        val uiEventHandler: Architecture.UiEventHandler = kodein.With(OmvWalletCustomViewType(), view).Instance(OmvWalletUiEventHandlerType(), null)
        val mediaProvider: MediaContract.MediaProvider = kodein.kodein.Instance(OmvWalletMediaProviderType(), null)
        val mlScannerPresenter: MediaContract.MlScannerPresenter = kodein.kodein.Instance(OmvWalletMlScannerPresenterType(), null)
        val callbacksHandler: Architecture.CLMCallbacksHandler = kodein.kodein.Instance(OmvWalletCallbacksHandlerType(), null)
        val analytics: ClmAnalytics = kodein.kodein.Instance(OmvWalletAnalyticsType(), "google")

        // The argument order differs from the add-card presenter: the media provider comes before
        // the ML scanner presenter, and analytics comes last.
        return OmvWalletPresenter(view, router, model, uiEventHandler, mediaProvider, mlScannerPresenter, callbacksHandler, analytics)
    }
}
