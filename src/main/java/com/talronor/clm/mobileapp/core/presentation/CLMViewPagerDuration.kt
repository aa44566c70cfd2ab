package com.talronor.clm.mobileapp.core.presentation

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * Scroller for CLMViewPager: each page change lasts scrollFactor times its usual duration.
 */
class CLMViewPagerDuration(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {
    private var scrollFactor = 1.0

    fun setScrollFactor(scrollFactor: Double) {
        this.scrollFactor = scrollFactor
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, (duration * scrollFactor).toInt())
    }
}
