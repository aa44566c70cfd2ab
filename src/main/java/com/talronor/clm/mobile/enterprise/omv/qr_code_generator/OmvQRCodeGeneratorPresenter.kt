/*
 * Connects the QR code generator screen to navigation, analytics and its view model. On
 * construction it subscribes to the generate button's clicks, logging each one and then asking the
 * screen to draw the code, and keeps the subscription in the inherited disposables. Lifecycle
 * start and stop log screen show and hide events, state changes go straight to render, and back
 * stores the typed e-mail before leaving.
 */
package com.talronor.clm.mobile.enterprise.omv.qr_code_generator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class OmvQRCodeGeneratorPresenter(private val view: OmvQRCodeGeneratorContract.OmvQRCodeGeneratorScreen,
                                  viewModel: OmvQRCodeGeneratorContract.OmvQRCodeGeneratorViewModel,
                                  private val router: Architecture.Router,
                                  private val analytics: ClmAnalytics,
                                  uiEventHandler: Architecture.UiEventHandler) : BasePresenter<OmvQRCodeGeneratorContract.OmvQRCodeGeneratorViewState, OmvQRCodeGeneratorContract.OmvQRCodeGeneratorViewModel>(viewModel, uiEventHandler), OmvQRCodeGeneratorContract.OmvQRCodeGeneratorPresenter {

    init {
        view.buttonGenerateQRPressed().subscribe {
            // The event id is the nested class's simple name plus a suffix, for example
            // "QRCodeGeneratorScreen.generateQrCodeButton".
            analytics.logButtonClickEvent("${ClmAnalyticsItemId.QRCodeGeneratorScreen::class.simpleName}.generateQrCodeButton")
            view.generateQRCode()
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() = analytics.logScreenShowEvent(ClmAnalyticsItemId.QRCodeGeneratorScreen::class.simpleName)

    override fun onViewStateChanged(state: OmvQRCodeGeneratorContract.OmvQRCodeGeneratorViewState) =
            view.render(state)

    override fun onBackClick() {
        // The e-mail is saved first, so the view model already holds the typed text when the
        // router leaves the screen.
        viewModel.saveEmail(view.getEmailText())
        router.previousScreen()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() = analytics.logScreenHideEvent(ClmAnalyticsItemId.QRCodeGeneratorScreen::class.simpleName)
}
