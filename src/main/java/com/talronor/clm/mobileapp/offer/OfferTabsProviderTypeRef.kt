/*
 * Captures MainOfferScreen.OfferTabs, which is the same type that OfferTabsTypeRef captures.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.main.MainOfferScreen
import com.github.salomonbrys.kodein.TypeReference

class OfferTabsProviderTypeRef : TypeReference<MainOfferScreen.OfferTabs>()
