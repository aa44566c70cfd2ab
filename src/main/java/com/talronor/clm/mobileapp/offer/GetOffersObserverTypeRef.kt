/*
 * Captures the nested OfferViewModel.GetOffersObserver type as a Kodein type reference.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.OfferViewModel
import com.github.salomonbrys.kodein.TypeReference

class GetOffersObserverTypeRef : TypeReference<OfferViewModel.GetOffersObserver>()
