/*
 * Adapts a list of offers to rows: the screen's renderOfferItem binds each row, and a click passes
 * that offer's code to the presenter's onOfferClicked.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import android.view.View
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import com.talronor.clm.mobileapp.core.Architecture

class OfferListRenderable(private val offers: List<OmvOfferDataContract.OmvOffer>,
                          private val screen: OmvHomeWithTiersScreen): Architecture.CLMListView.Renderable {

    override val size = offers.size


    override fun bindView(view: View, position: Int) {
       screen.renderOfferItem(view, offers[position])
    }

    override fun onItemClick(item: View, position: Int) {
        screen.presenter.onOfferClicked(offers[position].code)
    }
}
