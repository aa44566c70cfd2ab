/*
 * Captures OmvOfferContract.OmvOfferUseCase as a Kodein type token for binding or lookup.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.github.salomonbrys.kodein.TypeReference

internal class OmvOfferUseCaseTypeReference : TypeReference<OmvOfferContract.OmvOfferUseCase>()
