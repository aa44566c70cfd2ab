/*
 * Captures the OfferTimeParser type as a Kodein type reference.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.OfferTimeParser
import com.github.salomonbrys.kodein.TypeReference

class OfferTimeParserTypeRef : TypeReference<OfferTimeParser>()
