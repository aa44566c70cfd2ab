/*
 * Kodein token for Observable<RewardContract.CustomerName>, keeping the name type argument at
 * runtime.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class CustomerNameObservableTypeRef1 : TypeReference<Observable<RewardContract.CustomerName>>()
