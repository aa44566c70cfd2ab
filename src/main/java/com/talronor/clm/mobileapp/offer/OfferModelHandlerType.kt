/*
 * Type token for a ModelHandler of Offer, which is the key OfferModelHandlerLookup resolves.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.github.salomonbrys.kodein.TypeReference

class OfferModelHandlerType : TypeReference<ModelHandler<Offer>>() {}
