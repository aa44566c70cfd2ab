/*
 * Kodein factory that takes a String argument and supplies an Observable of basket payment data.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import io.reactivex.Observable

internal object BasketPaymentObservableProvider :
    Function2<BindingKodein, String, Observable<BasketContract.BasketPayment>> {
    override fun invoke(bindingKodein: BindingKodein, argument: String): Observable<BasketContract.BasketPayment> {
        // Both arguments are ignored; the Observable emits one payment with empty fields and a
        // null third value, then completes.
        return Observable.just(BasketContract.BasketPayment("", "", null))
    }
}
