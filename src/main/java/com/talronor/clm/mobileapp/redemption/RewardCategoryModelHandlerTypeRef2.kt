/*
 * Captures ModelHandler<RewardCategory>, the same generic type as
 * RewardCategoryModelHandlerTypeRef1, as a separate Kodein token class.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.github.salomonbrys.kodein.TypeReference

class RewardCategoryModelHandlerTypeRef2 : TypeReference<ModelHandler<RewardCategory>>()
