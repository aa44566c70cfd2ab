/*
 * Kodein type token for an Observable of customer balances; subclassing keeps the generic argument
 * at runtime.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class CustomerBalanceObservableRef : TypeReference<Observable<RewardContract.CustomerBalance>>()
