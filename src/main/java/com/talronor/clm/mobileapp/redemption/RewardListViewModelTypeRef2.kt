/*
 * Captures RewardListViewModel, the same type as RewardListViewModelTypeRef1, as a separate Kodein
 * token class.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardListViewModel
import com.github.salomonbrys.kodein.TypeReference

class RewardListViewModelTypeRef2 : TypeReference<RewardListViewModel>() {}
