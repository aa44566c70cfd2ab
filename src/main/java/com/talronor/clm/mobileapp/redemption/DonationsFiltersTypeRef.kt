/*
 * Captures DonationsFilters as a Kodein TypeReference usable for type-keyed lookups.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsFilters
import com.github.salomonbrys.kodein.TypeReference

class DonationsFiltersTypeRef : TypeReference<DonationsFilters>()
