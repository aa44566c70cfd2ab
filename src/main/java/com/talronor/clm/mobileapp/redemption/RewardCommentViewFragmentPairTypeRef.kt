/*
 * Captures Pair<RewardContract.RewardCommentView, Fragment> whole, so Kodein keys on both Pair
 * arguments rather than on the erased Pair.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class RewardCommentViewFragmentPairTypeRef : TypeReference<Pair<RewardContract.RewardCommentView, Fragment>>() {}
