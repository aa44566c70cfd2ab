/*
 * Connects the promo code screen to its view model: the view's text edits are copied into the view
 * model, and each new view state is handed back to the view to draw. Pressing send logs a click,
 * asks the view model to save the code and returns to the previous screen. Show and hide analytics
 * follow the ON_START and ON_STOP lifecycle events.
 */
package com.talronor.clm.mobileapp.redemption.basket.presentation.promocode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.redemption.basket.BasketContract

import io.reactivex.rxkotlin.addTo

class BasketPromoCodePresenter(val view: BasketContract.BasketPromoCodeView,
                               viewModel: BasketContract.BasketPromoCodeViewModel, val router: Architecture.Router,
                               uiEventHandler: Architecture.UiEventHandler,
                               private val analytics: ClmAnalytics)
					: BasePresenter<BasketContract.BasketPromoCodeViewState, BasketContract.BasketPromoCodeViewModel>(viewModel, uiEventHandler), BasketContract.BasketPromoCodePresenter {
  init {
    view.onSendPromoCodePressed()
            .subscribe {
              analytics.logButtonClickEvent(ClmAnalyticsItemId.BasketPromoCodeScreen::class.simpleName + ".sendPromoCodeButton")
              viewModel.sendPromoCode()
              // Goes back straight after sendPromoCode is called, rather than in response to the
              // save's outcome.
              router.previousScreen()
            }
            .addTo(disposables)

    // Each edit overwrites newPromoCode, so a send uses the last text typed.
    view.promoCodeChanged()
            .subscribe { viewModel.newPromoCode = it }
            .addTo(disposables)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onStart() {
    analytics.logScreenShowEvent(ClmAnalyticsItemId.BasketPromoCodeScreen::class.simpleName)
  }

  override fun onViewStateChanged(state: BasketContract.BasketPromoCodeViewState) {
    view.render(state)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onDestroy() {
    analytics.logScreenHideEvent(ClmAnalyticsItemId.BasketPromoCodeScreen::class.simpleName)
  }

}
