/*
 * Keeps ModelHandler<Reward> readable at runtime, so Kodein can tell it apart from ModelHandler
 * types with other arguments.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.github.salomonbrys.kodein.TypeReference

class RewardModelHandlerTypeRef1 : TypeReference<ModelHandler<Reward>>()
