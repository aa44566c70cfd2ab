/*
 * Captures RewardUseCase as a Kodein TypeReference for type-keyed lookups.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.domain.RewardUseCase
import com.github.salomonbrys.kodein.TypeReference

class RewardUseCaseTypeRef : TypeReference<RewardUseCase>()
