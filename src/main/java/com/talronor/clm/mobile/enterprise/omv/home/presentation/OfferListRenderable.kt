/*
 * Feeds a list of offers into a CLMListView. Each row is drawn by the screen's renderOfferItem,
 * and a tap sends that offer's code to the screen's presenter. Every other hook keeps the
 * Renderable default.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import android.view.View
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import com.talronor.clm.mobileapp.core.Architecture

class OfferListRenderable(val offers: List<OmvOfferDataContract.OmvOffer>, val screen: OmvHomeScreen) : Architecture.CLMListView.Renderable {

    /**
     * The row count follows offers.size, so the positions given to bindView and onItemClick index
     * offers directly.
     */
    override val size: Int get() {
        return offers.size
    }

    override fun bindView(view: View, position: Int) {
        screen.renderOfferItem(view, offers[position])
    }

    override fun getViewTypeForPos(position: Int): Int {
        return super.getViewTypeForPos(position)
    }

    override fun onCreateView(view: View, viewType: Int) {
        super.onCreateView(view, viewType)
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun onItemClick(item: View, position: Int) {
        screen.presenter.onOfferClicked(offers[position].code)
    }

    override fun onSwipeLayoutButtonClick(view: View, position: Int, resourcesNameResId: Int) {
        super.onSwipeLayoutButtonClick(view, position, resourcesNameResId)
    }
}
