/*
 * Kodein TypeReference subclass that captures the concrete OmvRestOfferRepository as a runtime
 * type token.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.data.OmvRestOfferRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvRestOfferRepositoryRef: TypeReference<OmvRestOfferRepository>()
