package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures the same RewardTabs type as RewardTabsTypeRef1.
 */
class RewardTabsTypeRef2 : TypeReference<RewardContract.RewardTabs>()
