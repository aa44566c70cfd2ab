/*
 * Second token for Observable<OrderAddress>, identical in type to OrderAddressObservableTypeRef1.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class OrderAddressObservableTypeRef2 : TypeReference<Observable<OrderAddress>>()
