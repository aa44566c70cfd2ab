/*
 * Captures Pair<RewardContract.RewardDetailsView, Fragment> whole, so Kodein keys on both Pair
 * arguments rather than on the erased Pair.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class RewardDetailsViewFragmentPairTypeRef : TypeReference<Pair<RewardContract.RewardDetailsView, Fragment>>() {}
