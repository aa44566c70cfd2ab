/*
 * Kodein TypeReference subclass that captures OmvMarketingOfferPresenter as a runtime type token,
 * since subclasses keep generic arguments.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.OmvMarketingOfferPresenter
import com.github.salomonbrys.kodein.TypeReference

class OmvMarketingOfferPresenterRef: TypeReference<OmvMarketingOfferPresenter>()
