package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures the same RewardTabs type as RedemptionDependencyProvider7.
 */
class RedemptionDependencyProvider8 : TypeReference<RewardContract.RewardTabs>()
