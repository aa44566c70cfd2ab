/*
 * Captures OmvOfferUseCase as a Kodein type token via the generic supertype.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.domain.OmvOfferUseCase
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferUseCaseTypeReference : TypeReference<OmvOfferUseCase>()
