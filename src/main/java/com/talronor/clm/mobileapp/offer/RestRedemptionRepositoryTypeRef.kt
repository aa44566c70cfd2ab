/*
 * Kodein type token for resolving the RestRedemptionRepository binding.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.data.RestRedemptionRepository
import com.github.salomonbrys.kodein.TypeReference

class RestRedemptionRepositoryTypeRef : TypeReference<RestRedemptionRepository>()
