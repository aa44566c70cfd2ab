/*
 * Captures ModelHandler<Reward>, the same generic type as RewardModelHandlerTypeRef1, as a
 * separate Kodein token class.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.github.salomonbrys.kodein.TypeReference

class RewardModelHandlerTypeRef2 : TypeReference<ModelHandler<Reward>>()
