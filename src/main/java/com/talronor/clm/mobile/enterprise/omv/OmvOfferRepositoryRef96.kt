/*
 * Kodein TypeReference subclass that captures OmvOfferContract.OmvOfferRepository as a runtime
 * token.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferRepositoryRef96: TypeReference<OmvOfferContract.OmvOfferRepository>()
