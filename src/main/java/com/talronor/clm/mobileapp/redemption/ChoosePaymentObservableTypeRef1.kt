/*
 * Keeps Observable<BasketContract.ChoosePayment> readable at runtime, so Kodein can tell it apart
 * from other Observable types.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class ChoosePaymentObservableTypeRef1 : TypeReference<Observable<BasketContract.ChoosePayment>>()
