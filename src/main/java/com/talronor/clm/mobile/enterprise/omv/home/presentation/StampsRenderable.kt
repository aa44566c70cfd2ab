/*
 * Exposes stamp progress trackers as list rows. Each row is drawn by the screen's renderStampItem,
 * and a tap passes the whole tracker at that position to the presenter.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import android.view.View
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract
import com.talronor.clm.mobileapp.core.Architecture

class StampsRenderable(
    private val trackers: List<OmvStampDataContract.OmvProgressTracker>,
    private val screen: OmvHomeScreen
) : Architecture.CLMListView.Renderable {
    override val size: Int = trackers.size

    override fun bindView(view: View, position: Int) {
        screen.renderStampItem(view, trackers[position])
    }

    override fun onItemClick(item: View, position: Int) {
        screen.presenter.onStampClicked(trackers[position])
    }
}
