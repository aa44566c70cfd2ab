/*
 * Captures the concrete LotteryModelHandler class itself, not ModelHandler<Lottery>, as a Kodein
 * type token.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.lottery.data.model.LotteryModelHandler
import com.github.salomonbrys.kodein.TypeReference

class LotteryModelHandlerTypeRef2 : TypeReference<LotteryModelHandler>()
