/*
 * Presenter for the special promo confirmation screen. It logs a screen show analytics event when
 * the lifecycle starts and a hide event when it stops, and it sends the user back through the
 * router when the view reports a back click. The view model and UI event handler go straight to
 * BasePresenter, and this class holds no mutable state.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo.confirmation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvSpecialPromoConfirmationPresenter(
    private val view: OmvCouponContract.OmvSpecialPromoConfirmationView,
    viewModel: Architecture.ViewModel<Any>,
    private val router: Architecture.Router,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler,
): BasePresenter<Any, Architecture.ViewModel<Any>>(viewModel, uiEventHandler), OmvCouponContract.OmvSpecialPromoConfirmationPresenter {

    //region Lifecycle
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // ON_START fires again after every ON_STOP, so each show event is paired with a hide
        // event logged on stop.
        analytics.logScreenShowEvent(ClmAnalyticsItemId.ConfirmationSpecialPromoScreen::class.simpleName)
    }
    //endregion

    override fun onBackClicked() {
        // Back only pops to the previous screen; the hide event comes later from the stop
        // callback.
        router.previousScreen()
    }

    //region Lifecycle
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        // The same simpleName key as onStart lets analytics match this hide event to its show
        // event.
        analytics.logScreenHideEvent(ClmAnalyticsItemId.ConfirmationSpecialPromoScreen::class.simpleName)
    }
    //endregion
}
