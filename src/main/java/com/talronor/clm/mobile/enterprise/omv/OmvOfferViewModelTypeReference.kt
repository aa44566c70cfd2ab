/*
 * Kodein type token for the OmvOfferContract offer view model interface.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferViewModelTypeReference: TypeReference<OmvOfferContract.OmvOfferViewModel>()
