/*
 * Kodein type token that resolves the marketing offer details view model by its OmvOfferContract
 * interface.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.github.salomonbrys.kodein.TypeReference

class OmvMarketingOfferDetailsViewModelTypeReference: TypeReference<OmvOfferContract.OmvMarketingOfferDetailsViewModel>()
