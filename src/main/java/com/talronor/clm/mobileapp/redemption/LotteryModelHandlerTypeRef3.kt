/*
 * Captures ModelHandler<Lottery>, the same generic type as LotteryModelHandlerTypeRef1, as a
 * separate Kodein token class.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.lottery.data.model.Lottery
import com.github.salomonbrys.kodein.TypeReference

class LotteryModelHandlerTypeRef3 : TypeReference<ModelHandler<Lottery>>()
