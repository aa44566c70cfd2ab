/*
 * Wraps the realm-package RelatedRewardsHandler in a Kodein TypeReference so it can serve as a
 * binding key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsHandler
import com.github.salomonbrys.kodein.TypeReference

class RelatedRewardsHandlerTypeRef : TypeReference<RelatedRewardsHandler>()
