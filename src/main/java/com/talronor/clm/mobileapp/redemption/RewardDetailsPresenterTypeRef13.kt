/*
 * Kodein type token for RewardContract.RewardDetailsPresenter, captured through an anonymous
 * subclass.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

val rewardDetailsWithUnitPresenterToken = object : TypeReference<RewardContract.RewardDetailsPresenter>() {}
