/*
 * Kodein type token that keeps the whole Observable<OrderAddress> type, type argument included,
 * despite erasure.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class OrderAddressObservableTypeRef : TypeReference<Observable<OrderAddress>>()
