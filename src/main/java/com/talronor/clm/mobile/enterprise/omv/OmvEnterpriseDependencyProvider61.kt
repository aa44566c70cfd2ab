package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures RewardContract.RewardTabs, the same type that OmvEnterpriseDependencyProvider62
 * captures.
 */
class OmvEnterpriseDependencyProvider61 : TypeReference<RewardContract.RewardTabs>()
