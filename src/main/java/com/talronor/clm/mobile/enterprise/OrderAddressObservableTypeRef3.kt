/*
 * Third token capturing Observable<OrderAddress>, the same type as the other three.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class OrderAddressObservableTypeRef3 : TypeReference<Observable<OrderAddress>>()
