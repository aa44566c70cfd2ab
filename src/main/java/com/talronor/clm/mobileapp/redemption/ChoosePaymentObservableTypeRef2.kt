/*
 * Captures Observable<BasketContract.ChoosePayment>, the same type as
 * ChoosePaymentObservableTypeRef1, as a separate Kodein token class.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class ChoosePaymentObservableTypeRef2 : TypeReference<Observable<BasketContract.ChoosePayment>>()
