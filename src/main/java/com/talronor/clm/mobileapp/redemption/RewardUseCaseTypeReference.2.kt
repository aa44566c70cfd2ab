package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps the generic argument, so the full type is still available at runtime despite
 * erasure.
 */
class RewardUseCaseTypeReference : TypeReference<RewardContract.RewardUseCase>()
