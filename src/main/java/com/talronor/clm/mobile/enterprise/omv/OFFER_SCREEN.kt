/*
 * Registers the offer screen, pairing OmvOfferScreen.ENTRY with BackstackOption.WITH and the
 * default menuVisible.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.presentation.OmvOfferScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object OFFER_SCREEN : OmvEnterpriseScreen(
    NavigationScreen(OmvOfferScreen.ENTRY, BackstackOption.WITH)
)
