/*
 * Kodein token for an Observable of order addresses; TypeRef2 to TypeRef4 capture the same type.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class OrderAddressObservableTypeRef1: TypeReference<Observable<OrderAddress>>()
