package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

/**
 * Same type token as RedemptionDependencyBinding41; both name Observable<OrderAddress>.
 */
class RedemptionDependencyBinding43 : TypeReference<Observable<OrderAddress>>()
