/*
 * Registers the marketing offer details screen; it is the only screen here that passes a
 * transition argument, Navigator.TransistionOption.DEFAULT, as the third NavigationScreen
 * parameter, alongside BackstackOption.WITH.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.details.OmvMarketingOfferDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object MARKETINNG_OFFER_DETAILS_SCREEN: OmvEnterpriseScreen(
    NavigationScreen(OmvMarketingOfferDetailsScreen.ENTRY,
        BackstackOption.WITH, Navigator.TransistionOption.DEFAULT))
