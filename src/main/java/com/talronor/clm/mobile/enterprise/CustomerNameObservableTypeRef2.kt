/*
 * Captures Observable<RewardContract.CustomerName> as a Kodein type token, so the argument
 * survives erasure.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class CustomerNameObservableTypeRef2 : TypeReference<Observable<RewardContract.CustomerName>>()
