package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

/**
 * Observable of RewardContract.CustomerName, with the argument kept through the superclass.
 */
class RedemptionDependencyBinding57 : TypeReference<Observable<RewardContract.CustomerName>>()
