/*
 * Kodein type token for DonationsFilters, captured through the anonymous subclass's generic
 * supertype.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsFilters
import com.github.salomonbrys.kodein.TypeReference

val donationsFiltersToken = object : TypeReference<DonationsFilters>() {}
