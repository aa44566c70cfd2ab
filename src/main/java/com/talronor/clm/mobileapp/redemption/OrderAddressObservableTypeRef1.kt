/*
 * Keeps Observable<OrderAddress> readable at runtime, so Kodein can tell it apart from other
 * Observable types.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class OrderAddressObservableTypeRef1 : TypeReference<Observable<OrderAddress>>()
