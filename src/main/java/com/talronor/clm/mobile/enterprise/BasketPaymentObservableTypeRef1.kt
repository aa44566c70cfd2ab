/*
 * Kodein token capturing Observable<BasketContract.BasketPayment>; the anonymous-subclass pattern
 * keeps its type argument at runtime.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class BasketPaymentObservableTypeRef1 :
    TypeReference<Observable<BasketContract.BasketPayment>>() {
}
