/*
 * Captures OfferViewModel, the same type that OfferViewModelTypeRef captures.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.OfferViewModel
import com.github.salomonbrys.kodein.TypeReference

class OfferViewModelAltTypeRef : TypeReference<OfferViewModel>()
