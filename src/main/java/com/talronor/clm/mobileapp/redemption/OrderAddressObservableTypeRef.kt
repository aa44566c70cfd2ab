/*
 * Captures Observable of OrderAddress, the same generic type that OrderAddressObservableTypeRef15
 * describes.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class OrderAddressObservableTypeRef : TypeReference<Observable<OrderAddress>>()
