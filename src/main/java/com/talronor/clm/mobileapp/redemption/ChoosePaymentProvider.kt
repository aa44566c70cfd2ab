/*
 * Kodein binding function that supplies an Observable emitting one ChoosePayment built from two
 * empty strings and then completing.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import io.reactivex.Observable

internal object ChoosePaymentProvider : (NoArgBindingKodein) -> Observable<BasketContract.ChoosePayment> {

    override fun invoke(ctx: NoArgBindingKodein): Observable<BasketContract.ChoosePayment> {
        return Observable.just(BasketContract.ChoosePayment("", ""))
    }
}
