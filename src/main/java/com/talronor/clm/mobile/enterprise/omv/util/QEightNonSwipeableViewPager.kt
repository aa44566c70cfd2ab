/*
 * A ViewPager that ignores touches: both touch handlers return false, so swipes neither start nor
 * get intercepted, and performClick reports no click; pages change only from code.
 */
package com.talronor.clm.mobile.enterprise.omv.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class QEightNonSwipeableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun performClick(): Boolean {
        return false
    }
}
