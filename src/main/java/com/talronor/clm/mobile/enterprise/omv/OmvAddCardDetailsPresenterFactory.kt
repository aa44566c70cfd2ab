/*
 * Builds the add-card details presenter from a Kodein binding context and a pair holding the view
 * and its hosting fragment. Each collaborator is resolved through its own type token. Most come
 * straight from the container. The view model is resolved with the fragment as the factory
 * argument, and the UI event handler with the view as the argument. The results are then passed by
 * position into the presenter constructor.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.add_card.OmvAddCardDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Its function type matches a Kodein factory body that takes the view-fragment pair as its
 * argument.
 */
internal object OmvAddCardDetailsPresenterFactory :
    (BindingKodein, Pair<OmvWalletContract.OmvAddCardDetailsView, Fragment>) -> OmvAddCardDetailsPresenter {
    override fun invoke(
        kodein: BindingKodein,
        dependency: Pair<OmvWalletContract.OmvAddCardDetailsView, Fragment>
    ): OmvAddCardDetailsPresenter {
        val (view, fragment) = dependency
        val router: Architecture.Router = kodein.kodein.Instance(OmvAddCardDetailsRouterType(), null)
        val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen> = kodein.kodein.Instance(OmvAddCardDetailsNavigatorType(), null)
        // The fragment is passed as the argument of a factory binding for the view model type.
        val model: OmvWalletContract.OmvAddCardDetailsViewModel = kodein.With(OmvAddCardDetailsFragmentType(), fragment).Instance(OmvAddCardDetailsViewModelType(), null)
        // The "google" tag selects the analytics binding registered under that name, so an
        // untagged lookup would not match it.
        val analytics: ClmAnalytics = kodein.kodein.Instance(OmvAddCardDetailsAnalyticsType(), "google")
        val uiEventHandler: Architecture.UiEventHandler = kodein.With(OmvAddCardDetailsCustomViewType(), view).Instance(OmvAddCardDetailsUiEventHandlerType(), null)
        val mlScannerPresenter: MediaContract.MlScannerPresenter = kodein.kodein.Instance(OmvAddCardDetailsMlScannerPresenterType(), null)
        val mediaProvider: MediaContract.MediaProvider = kodein.kodein.Instance(OmvAddCardDetailsMediaProviderType(), null)
        val callbacksHandler: Architecture.CLMCallbacksHandler = kodein.kodein.Instance(OmvAddCardDetailsCallbacksHandlerType(), null)

        // The constructor arguments are positional, so the order of this list must match the
        // presenter's parameters even though the locals above may be reordered freely.
        return OmvAddCardDetailsPresenter(view, router, navigator, model, analytics, uiEventHandler, mlScannerPresenter, mediaProvider, callbacksHandler)
    }
}
