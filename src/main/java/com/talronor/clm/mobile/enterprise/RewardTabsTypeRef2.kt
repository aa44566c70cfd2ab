/*
 * Second RewardTabs token, identical in type to RewardTabsTypeRef1.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class RewardTabsTypeRef2 : TypeReference<RewardContract.RewardTabs>()
