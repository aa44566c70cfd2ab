/*
 * Opens the filter screen for an offer list: the Router receives a FilterRoute naming the list,
 * the offer search component tag and the Offer class.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.talronor.clm.mobileapp.offer.domain.OfferSearchComponentModel
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance

internal object OfferFilterNavigation: (BindingKodein, String) -> Unit {
    /**
     * Called for its side effect only; the list name passes through unchanged.
     */
    override fun invoke(kodein: BindingKodein, offerListName: String) {
        kodein.instance<Architecture.Router>().nextScreen(
            FilterContract.FilterRoute(filterOptions = FilterContract.FilterOptions(
                offerListName,
                OfferSearchComponentModel.COMPONENT_TAG,
                Offer::class.java))
        )
    }
}
