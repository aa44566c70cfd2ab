/*
 * Turns RewardCommentViewModel into a Kodein type token; the empty class body adds no members.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardCommentViewModel
import com.github.salomonbrys.kodein.TypeReference

class RewardCommentViewModelTypeRef : TypeReference<RewardCommentViewModel>() {}
