/*
 * Captures Observable<BasketContract.ChoosePayment> as a Kodein token, so the ChoosePayment
 * argument survives erasure.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class ChoosePaymentObservableTypeRef2 : TypeReference<Observable<BasketContract.ChoosePayment>>()
