/*
 * Keeps ModelHandler<Lottery> readable at runtime, so Kodein can tell it apart from ModelHandler
 * types with other arguments.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.lottery.data.model.Lottery
import com.github.salomonbrys.kodein.TypeReference

class LotteryModelHandlerTypeRef1 : TypeReference<ModelHandler<Lottery>>()
