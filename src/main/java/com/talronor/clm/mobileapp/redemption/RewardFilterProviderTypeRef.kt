/*
 * Wraps the domain-package RewardFilterProvider in a Kodein TypeReference so it can serve as a
 * binding key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.domain.RewardFilterProvider
import com.github.salomonbrys.kodein.TypeReference

class RewardFilterProviderTypeRef : TypeReference<RewardFilterProvider>()
