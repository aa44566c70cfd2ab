/*
 * Wraps the mappers-package RewardCategoryHandler in a Kodein TypeReference so it can serve as a
 * binding key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.mappers.RewardCategoryHandler
import com.github.salomonbrys.kodein.TypeReference

class RewardCategoryHandlerTypeRef : TypeReference<RewardCategoryHandler>()
