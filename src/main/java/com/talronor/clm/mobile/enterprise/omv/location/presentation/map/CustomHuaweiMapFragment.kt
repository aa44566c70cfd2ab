/*
 * Lays a full-size frame over the Huawei map view so that each press and each release on the map
 * is reported to the registered listener, while the touch still reaches the map. The wrapper reads
 * the listener field at every event, so setListener works whether it is called before or after the
 * view is created.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.map

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.huawei.hms.maps.SupportMapFragment

class CustomHuaweiMapFragment : SupportMapFragment() {

    private var mListener: OnTouchListener? = null
    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?,
        savedInstance: Bundle?,
    ): View? {
        val view = super.onCreateView(layoutInflater, viewGroup, savedInstance)
        // The wrapper is added last, so it sits on top of the map and gets each touch first.
        val frameLayout = TouchableWrapper(activity)
        (view as ViewGroup?)?.addView(
            frameLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // If the parent returns no view, nothing is wrapped and touches are never reported.
        return view
    }

    fun setListener(listener: OnTouchListener?) {
        mListener = listener
    }

    interface OnTouchListener {
        fun onTouch()
    }

    inner class TouchableWrapper(context: Context?) : FrameLayout(context!!) {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                // Only down and up are reported, so one tap calls onTouch twice, and moves are not
                // reported.
                MotionEvent.ACTION_DOWN -> mListener?.onTouch()
                MotionEvent.ACTION_UP -> mListener?.onTouch()
            }
            // The wrapper has no children and is not clickable, so this returns false and the map
            // beneath still handles the gesture.
            return super.dispatchTouchEvent(event)
        }
    }
}
