/*
 * When the Huawei map fragment reports a touch, asks the RecyclerView and its parents to stop
 * intercepting touch events, so the list does not take over the map gesture.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei

import androidx.recyclerview.widget.RecyclerView

import com.talronor.clm.mobile.enterprise.omv.location.presentation.map.CustomHuaweiMapFragment

internal class OmvHuaweiLocationDetailsScreenMapTouchListener(
    private val scrollView: RecyclerView
) : CustomHuaweiMapFragment.OnTouchListener {
    override fun onTouch() {
        scrollView.requestDisallowInterceptTouchEvent(true)
    }
}
