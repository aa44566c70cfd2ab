/*
 * Captures the OfferSearchRouteHandler type as a Kodein type reference for resolution.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.OfferSearchRouteHandler
import com.github.salomonbrys.kodein.TypeReference

class OfferSearchRouteHandlerTypeRef : TypeReference<OfferSearchRouteHandler>()
