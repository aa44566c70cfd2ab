/*
 * Adapts a list of stamp progress trackers to the list view: the row count equals the tracker
 * count, each row's rendering is delegated to the screen's renderStampItem, and a tap hands the
 * whole tracker to the presenter.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import android.view.View
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract
import com.talronor.clm.mobileapp.core.Architecture

class StampsListRenderable(private val trackers: List<OmvStampDataContract.OmvProgressTracker>,
                           private val screen: OmvHomeWithTiersScreen) : Architecture.CLMListView.Renderable{
    override val size = trackers.size

    override fun bindView(itemView: View, position: Int) {
        val tracker = trackers[position]
        screen.renderStampItem(itemView, tracker)
    }

    override fun onItemClick(item: View, position: Int) {
        screen.presenter.onStampClicked(trackers[position])
    }
}
