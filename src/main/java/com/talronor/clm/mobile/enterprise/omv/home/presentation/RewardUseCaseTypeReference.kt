/*
 * Type token that lets Kodein bind or resolve RewardContract.RewardUseCase at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

internal class RewardUseCaseTypeReference : TypeReference<RewardContract.RewardUseCase>()
