/*
 * Kodein type token for the comment view model that RewardCommentPresenterFactory resolves per
 * fragment.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class RewardCommentPresenterModelRef : TypeReference<RewardContract.RewardCommentViewModel>()
