/*
 * Drives the card scanner screen. It builds an OmvCardDetector bound to the view's camera view,
 * with itself as the listener, and hands that detector to the view. Each scan becomes navigation
 * to the add-card-number screen, carrying the scanned number and format. The lifecycle handlers
 * log show and hide analytics and close the camera on pause. On destroy they close the detector
 * and destroy the camera view. A manual-entry button opens the same screen with empty card data.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.scanner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import java.io.IOException

class OmvCardScannerPresenter(
    val view: OmvWalletContract.OmvCardScannerView,
    private val router: Architecture.Router,
    viewModel: OmvWalletContract.OmvCardScannerViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    val callbacksHandler: Architecture.CLMCallbacksHandler,
    private val analytics: ClmAnalytics
) : BasePresenter<OmvWalletContract.OmvCardScannerViewState, OmvWalletContract.OmvCardScannerViewModel>(viewModel, uiEventHandler), OmvWalletContract.OmvCardScannerPresenter,
    OmvCardDetector.DetectorListener {
    var detector: OmvCardDetector? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.WalletCardScannerScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        openScanner()
        // The non-null assertion relies on openScanner having just assigned detector.
        view.openScanner(detector!!)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.WalletCardScannerScreen::class.simpleName)
    }

    @Throws(IOException::class)
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // closeDetector also drops the detector's own listener and camera references.
        detector?.closeDetector()
        detector = null
        view.getCameraViewFromView().destroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        view.getCameraViewFromView().close()
    }

    /**
     * Each resume builds a fresh detector and replaces the reference in detector before handing it
     * to the view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        openScanner()
        view.openScanner(detector!!)
    }

    override fun onAddCardClicked() {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.WalletCardScannerScreen::class.simpleName}.addManuallyButton")
        // Empty number and format, so the add-card screen opens with nothing filled in.
        router.nextScreen(OmvWalletContract.OmvWalletRoutes.OmvAddCardNumberRoute(OmvWalletContract.OmvWalletCardData("","")))
    }

    override fun openScanner() {
        detector = OmvCardDetector.getInstance(view.getCameraViewFromView(), this)
    }

    override fun toAddCard(cardNumber: String, barcodeFormat: String) {
        TODO("Not yet implemented")
    }

    /**
     * Called on the main thread by the detector. The full, untrimmed display value and the format
     * name reach the route.
     */
    override fun onScan(cardData: OmvWalletContract.OmvWalletCardData) {
        router.nextScreen(OmvWalletContract.OmvWalletRoutes.OmvAddCardNumberRoute(cardData))
    }

    override fun onViewStateChanged(state: OmvWalletContract.OmvCardScannerViewState) {
        view.render(state)
    }
}
