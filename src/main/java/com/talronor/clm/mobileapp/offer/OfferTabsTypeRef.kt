/*
 * Captures MainOfferScreen.OfferTabs, which is the same type that OfferTabsProviderTypeRef
 * captures.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.main.MainOfferScreen
import com.github.salomonbrys.kodein.TypeReference

class OfferTabsTypeRef : TypeReference<MainOfferScreen.OfferTabs>()
