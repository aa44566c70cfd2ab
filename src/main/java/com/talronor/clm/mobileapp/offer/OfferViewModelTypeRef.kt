/*
 * Captures OfferViewModel, the same type that OfferViewModelAltTypeRef captures.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.OfferViewModel
import com.github.salomonbrys.kodein.TypeReference

class OfferViewModelTypeRef : TypeReference<OfferViewModel>()
