package com.talronor.clm.mobile.enterprise.omv.web_component

import android.content.Context
import android.view.MotionEvent
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.remote.DownloadFile

class OmvRemotePDFViewReader(context: Context, pdfUrl: String, listener: DownloadFile.Listener) : RemotePDFViewPager(context, pdfUrl,
    listener) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val intercepted = super.onInterceptTouchEvent(if (ev != null) swapXY(ev) else null)
        // swap back so the event is unchanged for the other handlers
        ev?.let {
            swapXY(it)
        }
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return super.onTouchEvent(if (ev != null) swapXY(ev) else null)
    }

    // Maps the touch point onto swapped axes, scaled to the view size
    private fun swapXY(ev: MotionEvent): MotionEvent {
        val width = width.toFloat()
        val height = height.toFloat()

        // With width 1000, height 500 and a touch at (200, 250): newX = 250/500*1000 = 500 and
        // newY = 200/1000*500 = 100. Swapping (500, 100) again gives back (200, 250).
        val newX = ev.y / height * width
        val newY = ev.x / width * height

        ev.setLocation(newX, newY)
        return ev
    }
}
