/*
 * Kodein type token for the details view model that is resolved with a fragment argument.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class RewardDetailsPresenterModelRef : TypeReference<RewardContract.RewardDetailsViewModel>()
