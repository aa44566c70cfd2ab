/*
 * Keeps ModelHandler<RewardCategory> readable at runtime, so Kodein can tell it apart from
 * ModelHandler types with other arguments.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.github.salomonbrys.kodein.TypeReference

class RewardCategoryModelHandlerTypeRef1 : TypeReference<ModelHandler<RewardCategory>>()
