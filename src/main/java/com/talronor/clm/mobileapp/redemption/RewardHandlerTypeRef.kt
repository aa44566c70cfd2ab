/*
 * Wraps the mappers-package RewardHandler in a Kodein TypeReference so it can serve as a binding
 * key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.mappers.RewardHandler
import com.github.salomonbrys.kodein.TypeReference

class RewardHandlerTypeRef : TypeReference<RewardHandler>()
