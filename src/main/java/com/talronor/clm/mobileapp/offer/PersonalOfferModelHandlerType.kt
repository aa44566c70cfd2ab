/*
 * Type token for a ModelHandler of PersonalOffer, which is the key PersonalOfferModelHandlerLookup
 * resolves.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.offer.data.model.PersonalOffer
import com.github.salomonbrys.kodein.TypeReference

class PersonalOfferModelHandlerType : TypeReference<ModelHandler<PersonalOffer>>() {}
