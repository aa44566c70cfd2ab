/*
 * Kodein TypeReference subclass keeping the full Pair of OmvMarketingOfferView and Fragment type
 * at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.github.salomonbrys.kodein.TypeReference

class MarketingOfferViewFragmentPairRef: TypeReference<Pair<OmvOfferContract.OmvMarketingOfferView, Fragment>>()
