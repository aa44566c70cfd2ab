/*
 * Wraps the data-package RewardRepository in a Kodein TypeReference so it can serve as a binding
 * key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.RewardRepository
import com.github.salomonbrys.kodein.TypeReference

class RewardRepositoryTypeRef : TypeReference<RewardRepository>()
