/*
 * A predicate that matches an offer only when its code equals the code given at construction, so
 * it can be passed to filter or first.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract

internal class OffersByCodeFilter(private val firstCode: String) : (OmvOfferDataContract.OmvOffer) -> kotlin.Boolean { override fun invoke(it: OmvOfferDataContract.OmvOffer): kotlin.Boolean{ return it.code == firstCode } }
