package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same RewardsListPresenter type as RewardsListPresenterTypeRef1, under another class name.
 */
class RewardsListPresenterTypeRef2 : TypeReference<RewardContract.RewardsListPresenter>()
