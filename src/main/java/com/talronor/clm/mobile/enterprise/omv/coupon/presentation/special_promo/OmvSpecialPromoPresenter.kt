/*
 * Drives the special-promo screen, where a coupon code is either scanned with the camera or typed
 * in. Lifecycle events check the camera permission and rebuild an OmvPromotionDetector through
 * openScanner each time the scanner is shown. Scans and typed input go to the view model. State
 * changes either render the view or move to the success route after a redemption.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.media.MediaContract
import io.reactivex.rxkotlin.addTo
import java.io.IOException

class OmvSpecialPromoPresenter(
    val view: OmvCouponContract.OmvSpecialPromoView,
    private val router: Architecture.Router,
    viewModel: OmvCouponContract.OmvSpecialPromoViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    val analytics: ClmAnalytics,
    val callbacksHandler: Architecture.CLMCallbacksHandler,
    val mediaProvider: MediaContract.MediaProvider
) : BasePresenter<OmvCouponContract.OmvSpecialPromoViewState, OmvCouponContract.OmvSpecialPromoViewModel>(viewModel, uiEventHandler),
    OmvCouponContract.OmvSpecialPromoPresenter,
    OmvPromotionDetector.DetectorListener,
    MediaContract.MediaProvider.CameraListener {

    /**
     * Replaced on every openScanner call and closed in onDestroy.
     */
    var detector: OmvPromotionDetector? = null

    init {
        // Every change to the typed code is forwarded to the view model, and the subscription is
        // kept in disposables.
        view.codeInputChange().subscribe { viewModel.onCodeChange(it) }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Registered here and removed in onDestroy.
        callbacksHandler.addCallback(mediaProvider)
        // Without permission, this requests it. With permission, onCreate, onStart and onResume
        // each call openScanner, so the detector is rebuilt up to three times, and each rebuild
        // closes the previous one.
        showPermissionIfNeededOrShowScanner()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.SpecialPromoScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Throws(IOException::class)
    fun onDestroy() {
        callbacksHandler.removeCallback(mediaProvider)
        // The detector is closed before the camera view is destroyed, so no listener is left to
        // receive scans.
        detector?.closeDetector()
        detector = null
        view.getCameraViewFromView().destroy()
        view.hideKeyboard()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Pausing only closes the camera, and onResume builds a new detector.
        view.getCameraViewFromView().close()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        showScanner()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.SpecialPromoScreen::class.simpleName)
        showScanner()
    }

    private fun showPermissionIfNeededOrShowScanner() {
        if (mediaProvider.isCameraPermissionGranted()) {
            openScanner()
            // The non-null assertion depends on openScanner having assigned the detector just
            // above.
            view.openScanner(detector = detector!!)
        } else {
            showCameraPermissionView()
        }
    }

    private fun showScanner() {
        if (mediaProvider.isCameraPermissionGranted()) {
            openScanner()
            view.openScanner(detector = detector!!)
        }
    }

    private fun showCameraPermissionView() {
        // The result returns through onCameraPermissionGranted or onCameraPermissionDenied on this
        // presenter.
        mediaProvider.requestCameraPermission(this)
    }

    override fun sendCode() {
        viewModel.sendCode()
    }

    override fun addManuallyClicked() {
    }

    override fun openScanner() {
        // Closing the old detector clears its listener and camera, so it stops reporting before it
        // is replaced.
        detector?.closeDetector()
        detector = OmvPromotionDetector.getInstance(view.getCameraViewFromView(), this)
    }

    override fun onViewStateChanged(state: OmvCouponContract.OmvSpecialPromoViewState) {
        // A successful redemption navigates away and does not render that state.
        if (state.successRedemption) {
            router.nextScreen(OmvCouponContract.OmvCouponRoutes.OmvSpecialPromoSuccessRoute)
        } else {
            view.render(state)
        }
    }

    override fun onScan(promotionData: OmvCouponContract.OmvPromotionData) {
        // Scans are skipped when the code equals the current couponId or manual entry is shown.
        // For example, with couponId X, a scan of X does nothing, and a scan of Y updates the code
        // and sends it.
        if (viewModel.state.couponId != promotionData.couponId && !viewModel.state.isManualViewDisplayed) {
            viewModel.onCodeChange(promotionData.couponId)
            viewModel.sendCode()
        }
    }

    override fun onCameraPermissionGranted() {
        showPermissionIfNeededOrShowScanner()
    }

    override fun onCameraPermissionDenied() {
    }

    override fun setManualView(value: Boolean) {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.SpecialPromoScreen::class.simpleName}.addManuallyButton")
        // Sets the flag on the current state object, which onScan reads. The click event is logged
        // for both true and false.
        viewModel.state.isManualViewDisplayed = value
    }
}
