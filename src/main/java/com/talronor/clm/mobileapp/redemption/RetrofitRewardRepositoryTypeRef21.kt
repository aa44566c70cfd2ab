/*
 * Type token for the concrete RetrofitRewardRepository class, captured for Kodein type lookups.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.RetrofitRewardRepository
import com.github.salomonbrys.kodein.TypeReference

val retrofitRewardRepository = object : TypeReference<RetrofitRewardRepository>() {}
