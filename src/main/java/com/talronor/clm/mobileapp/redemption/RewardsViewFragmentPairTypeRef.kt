/*
 * Kodein key for Pair<RewardsView, Fragment>; this subclass keeps both pair type arguments at
 * runtime.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class RewardsViewFragmentPairTypeRef : TypeReference<Pair<RewardContract.RewardsView, Fragment>>() {}
