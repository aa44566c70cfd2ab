/*
 * Captures ModelHandler<RelatedRewards>, the same generic type as
 * RelatedRewardsModelHandlerTypeRef1, as a separate Kodein token class.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.reward.data.model.RelatedRewards
import com.github.salomonbrys.kodein.TypeReference

class RelatedRewardsModelHandlerTypeRef2 : TypeReference<ModelHandler<RelatedRewards>>()
