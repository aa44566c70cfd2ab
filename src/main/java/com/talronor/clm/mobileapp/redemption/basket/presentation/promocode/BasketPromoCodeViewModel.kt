/*
 * Holds the promo code screen's state, seeded with the code passed in, and saves the edited code
 * through the basket use case when asked.
 */
package com.talronor.clm.mobileapp.redemption.basket.presentation.promocode

import android.app.Application

import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

class BasketPromoCodeViewModel(app: Application, val promoCode: String) : BaseViewModel<BasketContract.BasketPromoCodeViewState>(app), BasketContract.BasketPromoCodeViewModel {

  /**
   * Runs before basketUseCase below is initialised, so this block must not use it.
   */
  init {
    setState(getState().copy(promoCode))
  }

  private val basketUseCase: BasketContract.BasketUseCase = injector(app).kodein.instance()

  override var newPromoCode: String = ""

  override fun sendPromoCode() {
    // The first flag is true when there was no earlier code; for example, promoCode "" and
    // newPromoCode "SAVE10" give savePromoCode(true, "SAVE10", "").
    basketUseCase.savePromoCode(promoCode.isEmpty(), newPromoCode, promoCode)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
  }

  override fun getDefaultViewState(): BasketContract.BasketPromoCodeViewState = BasketContract.BasketPromoCodeViewState()

}
