/*
 * Captures the OfferFilterProvider type as a Kodein type reference for runtime resolution.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.OfferFilterProvider
import com.github.salomonbrys.kodein.TypeReference

class OfferFilterProviderTypeRef : TypeReference<OfferFilterProvider>()
