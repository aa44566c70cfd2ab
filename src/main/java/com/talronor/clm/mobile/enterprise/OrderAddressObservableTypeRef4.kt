/*
 * Fourth token with the same Observable<OrderAddress> type as OrderAddressObservableTypeRef1.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class OrderAddressObservableTypeRef4 : TypeReference<Observable<OrderAddress>>()
