/*
 * Captures the nested OfferViewModel.UpdateOffersObserver type as a Kodein type reference.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.OfferViewModel
import com.github.salomonbrys.kodein.TypeReference

class UpdateOffersObserverTypeRef : TypeReference<OfferViewModel.UpdateOffersObserver>()
