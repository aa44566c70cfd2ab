/*
 * Kodein type token for RewardContract.RewardViewModel, used as a binding or lookup key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class RewardViewModelReference : TypeReference<RewardContract.RewardViewModel>()
