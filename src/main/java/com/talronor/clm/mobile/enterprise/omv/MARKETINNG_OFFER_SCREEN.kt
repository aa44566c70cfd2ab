/*
 * Registers the marketing offer list screen, pairing OmvMarketingOfferScreen.ENTRY with
 * BackstackOption.WITH and giving no explicit transition or menuVisible value.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.OmvMarketingOfferScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object MARKETINNG_OFFER_SCREEN : OmvEnterpriseScreen(
    NavigationScreen(OmvMarketingOfferScreen.ENTRY, BackstackOption.WITH)
)
