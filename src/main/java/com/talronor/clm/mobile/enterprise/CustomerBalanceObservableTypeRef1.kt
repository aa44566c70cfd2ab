/*
 * Kodein token for Observable<RewardContract.CustomerBalance>, keeping the balance type argument
 * at runtime.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class CustomerBalanceObservableTypeRef1 : TypeReference<Observable<RewardContract.CustomerBalance>>()
