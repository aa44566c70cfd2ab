/*
 * Kodein type key for RewardContract.RewardsListPresenter, read at runtime from this subclass's
 * generic superclass.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class RewardsListPresenterTypeRef1 : TypeReference<RewardContract.RewardsListPresenter>()
