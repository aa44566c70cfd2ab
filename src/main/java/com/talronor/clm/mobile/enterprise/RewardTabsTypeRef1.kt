/*
 * Kodein token for RewardContract's reward tabs; RewardTabsTypeRef2 captures the same type.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class RewardTabsTypeRef1 : TypeReference<RewardContract.RewardTabs>()
