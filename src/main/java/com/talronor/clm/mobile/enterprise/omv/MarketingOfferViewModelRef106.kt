/*
 * Captures OmvOfferContract.OmvMarketingOfferViewModel as a Kodein type token, so bindings can be
 * keyed on that interface.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.github.salomonbrys.kodein.TypeReference

class MarketingOfferViewModelRef106 : TypeReference<OmvOfferContract.OmvMarketingOfferViewModel>() { }
