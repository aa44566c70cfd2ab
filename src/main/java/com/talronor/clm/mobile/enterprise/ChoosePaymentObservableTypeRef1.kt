/*
 * Kodein type token for Observable<BasketContract.ChoosePayment>, preserving its type argument
 * through subclassing at runtime.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class ChoosePaymentObservableTypeRef1 : TypeReference<Observable<BasketContract.ChoosePayment>>()
