/*
 * Turns RewardCommentPresenter into a Kodein type token; the empty class body adds no members.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardCommentPresenter
import com.github.salomonbrys.kodein.TypeReference

class RewardCommentPresenterTypeRef : TypeReference<RewardCommentPresenter>() {}
