/*
 * Captures Observable of BasketContract.BasketPayment; the element type survives erasure because
 * this subclass fixes it.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class BasketPaymentObservableTypeRef : TypeReference<Observable<BasketContract.BasketPayment>>()
