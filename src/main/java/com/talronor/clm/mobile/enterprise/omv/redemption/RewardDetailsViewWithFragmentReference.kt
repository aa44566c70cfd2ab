/*
 * Kodein type token for a Pair of reward details view and Fragment, which keeps both nested type
 * arguments at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class RewardDetailsViewWithFragmentReference : TypeReference<Pair<RewardContract.RewardDetailsView, Fragment>>()
