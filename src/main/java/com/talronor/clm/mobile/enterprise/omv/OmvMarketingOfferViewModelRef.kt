/*
 * Kodein TypeReference subclass that captures OmvMarketingOfferViewModel as a runtime type token,
 * since subclasses keep generic arguments.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.OmvMarketingOfferViewModel
import com.github.salomonbrys.kodein.TypeReference

class OmvMarketingOfferViewModelRef: TypeReference<OmvMarketingOfferViewModel>()
