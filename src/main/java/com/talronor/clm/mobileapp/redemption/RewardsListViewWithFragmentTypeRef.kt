/*
 * Captures the Pair of RewardContract.RewardsListView and Fragment, so both type arguments remain
 * visible to Kodein at runtime.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference
import kotlin.Pair

class RewardsListViewWithFragmentTypeRef :
    TypeReference<Pair<RewardContract.RewardsListView, Fragment>>()
