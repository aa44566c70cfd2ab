/*
 * Keeps Observable<BasketContract.BasketPayment> readable at runtime, so Kodein can tell it apart
 * from other Observable types.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class BasketPaymentObservableTypeRef1 : TypeReference<Observable<BasketContract.BasketPayment>>()
