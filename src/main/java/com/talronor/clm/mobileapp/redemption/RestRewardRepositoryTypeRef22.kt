/*
 * Kodein type token for the concrete RestRewardRepository class, usable as a binding key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.RestRewardRepository
import com.github.salomonbrys.kodein.TypeReference

val restRewardRepositoryToken = object : TypeReference<RestRewardRepository>() {}
