/*
 * Kodein TypeReference subclass that captures OmvMarketingOfferDetailsViewModel as a runtime type
 * token, since a subclass keeps its generic argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.details.OmvMarketingOfferDetailsViewModel
import com.github.salomonbrys.kodein.TypeReference

class OmvMarketingOfferDetailsViewModelRef: TypeReference<OmvMarketingOfferDetailsViewModel>()
