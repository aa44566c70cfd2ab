/*
 * Wraps the concrete RestRewardRepositoryImpl class in a Kodein TypeReference so it can serve as a
 * binding key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.RestRewardRepositoryImpl
import com.github.salomonbrys.kodein.TypeReference

class RestRewardRepositoryImplTypeRef : TypeReference<RestRewardRepositoryImpl>()
