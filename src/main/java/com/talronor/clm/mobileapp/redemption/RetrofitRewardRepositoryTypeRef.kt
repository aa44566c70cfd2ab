/*
 * Wraps RetrofitRewardRepository in a Kodein TypeReference so the type can serve as a binding key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.RetrofitRewardRepository
import com.github.salomonbrys.kodein.TypeReference

class RetrofitRewardRepositoryTypeRef : TypeReference<RetrofitRewardRepository>()
