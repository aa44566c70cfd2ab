/*
 * Kodein type token for RewardContract.RewardUseCase, whose type argument stays readable at
 * runtime.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class RewardUseCaseTypeReference : TypeReference<RewardContract.RewardUseCase>()
