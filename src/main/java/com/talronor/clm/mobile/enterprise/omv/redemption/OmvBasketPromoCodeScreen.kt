/*
 * Renders the basket promo-code form and turns its widgets into Rx streams for a presenter. State
 * comes in through render, which writes the previous code into the input field. User actions go
 * out through the send-button click stream and the text-change stream. The presenter is resolved
 * from the Kodein injector in inject, bound to this view and its hosting fragment, so inject has
 * to run before anything reads presenter.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMConstraintLayout
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

class OmvBasketPromoCodeScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CLMConstraintLayout(context, attrs, defStyleAttr),
    BasketContract.BasketPromoCodeView {

    companion object {
        val ENTRY: Architecture.Navigator.NavigationPoint = Architecture.Navigator.NavigationPoint(R.layout.screen_basket_promo_code_omv)
    }

    /**
     * Stays unset until inject runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BasketContract.BasketPromoCodePresenter

    override fun render(state: BasketContract.BasketPromoCodeViewState) {
        findViewById<CLMEditText>(R.id.promoCode).setText(state.oldCode)
    }

    override fun onSendPromoCodePressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.sendPromoCode))
    /**
     * Skips the value emitted on subscription, so only later edits reach the presenter. Each value
     * is trimmed, so "  AB12 " arrives as "AB12" and a field of spaces as an empty string.
     */
    override fun promoCodeChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.promoCode).editInputText)
            .skipInitialValue()
            .map { text -> text.toString().trim() }
    }


    /**
     * The Pair of view and fragment is the Kodein context the presenter binding is built with.
     */
    override fun inject(fragment: BaseFragment) {
        injector(context).let { kodein ->
            presenter = kodein.with(Pair<BasketContract.BasketPromoCodeView, Fragment>(this, fragment)).instance()
        }
    }
}
