package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same captured type as OmvEnterpriseDependencyProvider61, so both tokens name one Kodein type
 * key.
 */
class OmvEnterpriseDependencyProvider62 : TypeReference<RewardContract.RewardTabs>()
