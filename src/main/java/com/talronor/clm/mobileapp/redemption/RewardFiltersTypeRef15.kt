/*
 * Kodein type token for RewardFilters, captured via an anonymous TypeReference subclass.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardFilters
import com.github.salomonbrys.kodein.TypeReference

val rewardFiltersToken = object : TypeReference<RewardFilters>() {}
