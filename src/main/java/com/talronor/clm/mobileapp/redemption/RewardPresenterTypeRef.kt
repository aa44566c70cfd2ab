/*
 * Turns RewardPresenter into a Kodein type token; being internal, it is visible only within its
 * own module.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardPresenter
import com.github.salomonbrys.kodein.TypeReference

internal class RewardPresenterTypeRef : TypeReference<RewardPresenter>() {}
