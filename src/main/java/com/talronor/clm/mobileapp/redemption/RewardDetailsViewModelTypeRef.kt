/*
 * Turns RewardDetailsViewModel into a Kodein type token; the empty class body adds no members.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardDetailsViewModel
import com.github.salomonbrys.kodein.TypeReference

class RewardDetailsViewModelTypeRef : TypeReference<RewardDetailsViewModel>() {}
