/*
 * Keeps ModelHandler<RelatedRewards> readable at runtime, so Kodein can tell it apart from
 * ModelHandler types with other arguments.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.reward.data.model.RelatedRewards
import com.github.salomonbrys.kodein.TypeReference

class RelatedRewardsModelHandlerTypeRef1 : TypeReference<ModelHandler<RelatedRewards>>()
