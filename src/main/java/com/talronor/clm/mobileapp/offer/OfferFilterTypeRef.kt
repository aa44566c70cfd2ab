/*
 * Captures the OfferFilter type as a Kodein type reference.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.OfferFilter
import com.github.salomonbrys.kodein.TypeReference

class OfferFilterTypeRef : TypeReference<OfferFilter>()
