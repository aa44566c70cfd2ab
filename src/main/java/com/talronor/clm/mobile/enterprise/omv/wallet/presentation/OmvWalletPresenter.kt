/*
 * Drives the wallet screen from its lifecycle. On resume and pause it toggles full brightness. On
 * start and stop it logs show and hide events, and each start asks the view model to refresh
 * cards. The shared media provider is registered with the callbacks handler on create and removed
 * on destroy. Adding a card either opens the scanner route directly or first requests camera
 * permission. The answer comes back through `onCameraPermissionGranted` or
 * `onCameraPermissionDenied`, which route to the scanner or to manual number entry. View-state
 * changes from the base presenter are rendered straight to the view.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.media.ml_vison_scanner.MlScannerController
import java.io.Serializable

class OmvWalletPresenter(
    val view: OmvWalletContract.OmvWalletView,
    private val router: Architecture.Router,
    viewModel: OmvWalletContract.OmvWalletViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    val mediaProvider: MediaContract.MediaProvider,
    val scannerPresenter: MediaContract.MlScannerPresenter,
    val callbacksHandler: Architecture.CLMCallbacksHandler,
    private val analytics: ClmAnalytics
) : BasePresenter<OmvWalletContract.OmvWalletViewState, OmvWalletContract.OmvWalletViewModel>(viewModel, uiEventHandler),
    OmvWalletContract.OmvWalletPresenter,
    MediaContract.MediaProvider.CameraListener {

    /**
     * Paired with the pause handler, so the raised brightness lasts only while the screen is in
     * the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun setScreenFullBrightnessOnResume() {
        view.setScreenFullBrightness()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun revertScreenFullBrightnessOnPause() {
        view.revertScreenFullBrightness()
    }

    override fun toDetails(id: Long) {
        router.nextScreen(OmvWalletContract.OmvWalletRoutes.OmvWalletDetailsRoutes(id) as Serializable)
    }

    override fun onViewStateChanged(state: OmvWalletContract.OmvWalletViewState) {
        view.render(state)
    }

    /**
     * Runs on every start, including returns from the add-card and details screens, so the card
     * list is refreshed each time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.WalletScreen::class.simpleName)
        viewModel.updateCustomerCards()
    }

    /**
     * The registration lasts until the matching removal in `onDestroy`.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        callbacksHandler.addCallback(mediaProvider)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.WalletScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(mediaProvider)
    }

    /**
     * Logs the click under the screen's name plus `.addCardButton` before checking permission.
     */
    override fun onAddCardClicked() {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.WalletScreen::class.simpleName}.addCardButton")
        showPermissionIfNeededOrShowScanner()
    }

    override fun toAddCard(cardNumber: String, barcodeFormat: String) {
        router.nextScreen(OmvWalletContract.OmvWalletRoutes.OmvAddCardNumberRoute(OmvWalletContract.OmvWalletCardData(cardNumber, barcodeFormat)) as Serializable)
    }

    override fun toCustomerCardDetails() {
        router.nextScreen(OmvWalletContract.OmvWalletRoutes.OmvCustomerCardDetailsRoute as Serializable)
    }

    /**
     * Same destination as the already-granted branch of `showPermissionIfNeededOrShowScanner`.
     */
    override fun onCameraPermissionGranted() {
        router.nextScreen(OmvWalletContract.OmvWalletRoutes.OmvCardScannerRoute as Serializable)
    }

    /**
     * Without camera access, opens number entry with empty card data for typing the number by
     * hand.
     */
    override fun onCameraPermissionDenied() {
        router.nextScreen(OmvWalletContract.OmvWalletRoutes.OmvAddCardNumberRoute(OmvWalletContract.OmvWalletCardData()) as Serializable)
    }

    private fun showCameraPermissionView() {
        // The add-card screen unregisters the shared provider when it closes: register it again for this answer.
        callbacksHandler.addCallback(mediaProvider)
        mediaProvider.requestCameraPermission(this)
    }

    /**
     * With permission already granted no request is made, and no listener callback occurs.
     */
    private fun showPermissionIfNeededOrShowScanner() {
        if (mediaProvider.isCameraPermissionGranted()) {
            router.nextScreen(OmvWalletContract.OmvWalletRoutes.OmvCardScannerRoute as Serializable)
        } else showCameraPermissionView()
    }

    private fun startScanner() {
        scannerPresenter.startScannerActivity(object : MlScannerController.MlScannerListener {
            override fun onScan(result: ArrayList<ScanResult>) {
                // Only the last of several scan results is used. An empty list does nothing, and a
                // null code or format becomes an empty string.
                result.lastOrNull()?.let { toAddCard(it.code ?: "", it.formatName ?: "") }
            }

            override fun onError(errorMessage: String) {
                // The scanner reports a tap on its bottom button as an error; treat it as manual entry
                if (errorMessage == "bottom button clicked")
                    toAddCard("", "")
            }

        })
    }
}
