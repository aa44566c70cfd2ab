package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures RewardContract.RewardTabs, the same type that RewardTabsTypeRef2
 * captures.
 */
class RewardTabsTypeRef1 : TypeReference<RewardContract.RewardTabs>()
