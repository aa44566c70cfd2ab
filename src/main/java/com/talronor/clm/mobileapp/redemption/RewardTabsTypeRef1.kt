/*
 * Wraps RewardContract.RewardTabs in a Kodein TypeReference so the nested type can serve as a
 * binding key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class RewardTabsTypeRef1 : TypeReference<RewardContract.RewardTabs>()
