/*
 * Kodein type token for the reward use case, kept generic-aware through subclassing.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class RewardUseCaseRef : TypeReference<RewardContract.RewardUseCase>()
