/*
 * Kodein type token for RewardContract.RewardTabs, captured via an anonymous subclass.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

val rewardsTabsToken = object : TypeReference<RewardContract.RewardTabs>() {}
