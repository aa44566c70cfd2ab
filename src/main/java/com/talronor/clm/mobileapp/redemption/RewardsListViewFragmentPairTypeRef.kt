/*
 * Kodein key for Pair<RewardsListView, Fragment>; subclassing keeps both type arguments readable
 * at runtime.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class RewardsListViewFragmentPairTypeRef : TypeReference<Pair<RewardContract.RewardsListView, Fragment>>() {}
