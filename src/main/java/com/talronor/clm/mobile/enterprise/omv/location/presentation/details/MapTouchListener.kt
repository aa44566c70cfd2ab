/*
 * When the map reports a touch, this stops the RecyclerView from intercepting the gesture, so the
 * map handles it instead of the list scrolling.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobile.enterprise.omv.location.presentation.map.CustomMapFragment

internal class MapTouchListener(private val scrollView: RecyclerView): CustomMapFragment.OnTouchListener {

    override fun onTouch() {
        scrollView.requestDisallowInterceptTouchEvent(true)
    }
}
