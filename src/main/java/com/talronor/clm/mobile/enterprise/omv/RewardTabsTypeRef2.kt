package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same captured type as RewardTabsTypeRef1, so both tokens name one Kodein type
 * key.
 */
class RewardTabsTypeRef2 : TypeReference<RewardContract.RewardTabs>()
