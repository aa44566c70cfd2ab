package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

/**
 * Same type token as OrderAddressObservableTypeRef1; both name Observable<OrderAddress>.
 */
class OrderAddressObservableTypeRef2 : TypeReference<Observable<OrderAddress>>()
