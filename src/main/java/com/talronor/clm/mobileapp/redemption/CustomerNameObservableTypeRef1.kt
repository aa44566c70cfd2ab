/*
 * Keeps Observable<RewardContract.CustomerName> readable at runtime, so Kodein can tell it apart
 * from other Observable types.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class CustomerNameObservableTypeRef1 : TypeReference<Observable<RewardContract.CustomerName>>()
