/*
 * Kodein type token for resolving the reward details presenter from the RewardContract.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class RewardDetailsPresenterReference : TypeReference<RewardContract.RewardDetailsPresenter>()
