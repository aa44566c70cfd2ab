/*
 * Kodein type token keeping Observable<RewardContract.CustomerBalance> whole, so the element type
 * survives erasure.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class CustomerBalanceObservableTypeRef : TypeReference<Observable<RewardContract.CustomerBalance>>()
