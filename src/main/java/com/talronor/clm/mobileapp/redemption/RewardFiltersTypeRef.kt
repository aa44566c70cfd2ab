/*
 * Captures RewardFilters as a Kodein TypeReference usable for type-keyed lookups.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardFilters
import com.github.salomonbrys.kodein.TypeReference

class RewardFiltersTypeRef : TypeReference<RewardFilters>()
