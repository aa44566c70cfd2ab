/*
 * Another type token for RewardContract.RewardTabs; the token itself carries no tag.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

val donationsTabsToken = object : TypeReference<RewardContract.RewardTabs>() {}
