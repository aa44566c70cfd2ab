/*
 * Typed Kodein key for a binding that provides an RxJava Observable emitting OrderAddress values.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

internal class OrderAddressObservableToken : TypeReference<Observable<OrderAddress>>()
