/*
 * Captures the domain-layer OfferSearchComponentModel type as a Kodein type reference.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.domain.OfferSearchComponentModel
import com.github.salomonbrys.kodein.TypeReference

class OfferSearchComponentModelTypeRef : TypeReference<OfferSearchComponentModel>()
