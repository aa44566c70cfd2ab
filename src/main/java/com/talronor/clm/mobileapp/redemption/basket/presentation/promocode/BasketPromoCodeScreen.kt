/*
 * A constraint-layout view that acts as the promo code screen: it shows the current code from the
 * view state and exposes send-button clicks and text edits as Rx streams for its presenter. The
 * presenter is fetched from the Kodein injector in inject, keyed on this view and its hosting
 * fragment, and must be set there before presenter is read.
 */
package com.talronor.clm.mobileapp.redemption.basket.presentation.promocode

import android.content.Context
import android.util.AttributeSet

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMConstraintLayout
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable

class BasketPromoCodeScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : CLMConstraintLayout(context, attrs, defStyleAttr), BasketContract.BasketPromoCodeView {

  companion object {
    val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_basket_promo_code)
  }

  override fun render(state: BasketContract.BasketPromoCodeViewState) {
    findViewById<CLMEditText>(R.id.promoCode).setText(state.oldCode)
  }

  override fun onSendPromoCodePressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.sendPromoCode))
  /**
   * skipInitialValue drops the value emitted on subscribe, so only real edits reach the presenter;
   * each value is trimmed, so "  SAVE10 " becomes "SAVE10".
   */
  override fun promoCodeChanged(): Observable<String> = RxTextView.textChanges(findViewById<CLMEditText>(R.id.promoCode).editInputText)
          .skipInitialValue()
          .map { it.toString().trim() }

  override fun inject(fragment: BaseFragment) {
    presenter = injector(context).with(Pair<BasketContract.BasketPromoCodeView, androidx.fragment.app.Fragment>(this, fragment)).instance()
  }

  /**
   * Being lateinit, reading it before inject has run throws.
   */
  override lateinit var presenter: BasketContract.BasketPromoCodePresenter
}
