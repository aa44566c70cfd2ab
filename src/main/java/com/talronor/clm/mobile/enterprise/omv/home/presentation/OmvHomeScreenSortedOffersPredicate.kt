/*
 * Function object that returns true only for offers whose code exactly equals the code given at
 * construction, so it can be passed to filter or find.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract

internal class OmvHomeScreenSortedOffersPredicate(private val firstCode: String) :
    (OmvOfferDataContract.OmvOffer) -> Boolean {
    override fun invoke(it: OmvOfferDataContract.OmvOffer): Boolean {
        return it.code == firstCode
    }
}
