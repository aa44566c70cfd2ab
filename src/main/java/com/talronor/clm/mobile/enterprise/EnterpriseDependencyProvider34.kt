package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

/**
 * Type key for an Observable of RewardContract.CustomerName.
 */
class EnterpriseDependencyProvider34 : TypeReference<Observable<RewardContract.CustomerName>>()
