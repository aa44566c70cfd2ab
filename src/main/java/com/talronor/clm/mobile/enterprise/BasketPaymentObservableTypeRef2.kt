/*
 * Kodein type token for Observable<BasketContract.BasketPayment>, keeping the payment type
 * argument through its generic supertype.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class BasketPaymentObservableTypeRef2 : TypeReference<Observable<BasketContract.BasketPayment>>()
