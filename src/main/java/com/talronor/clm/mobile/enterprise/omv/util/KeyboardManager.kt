/*
 * Reports soft-keyboard visibility as an Rx stream. It does this by comparing the content view's
 * height with the visible window frame on every global layout. Each subscriber gets its own
 * listener, which is removed on dispose.
 */
package com.talronor.clm.mobile.enterprise.omv.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.Observable

class KeyboardManager(private val activity: Activity) {
    fun status(): Observable<KeyboardStatus> {
        return Observable.create<KeyboardStatus> { e ->
            val view = activity.findViewById<View>(android.R.id.content)
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val r = Rect()
                view.getWindowVisibleDisplayFrame(r)
                val screenHeight = view.height
                val visibleDiff = screenHeight - r.bottom
                // With a height of 2000 and r.bottom at 1200, the ratio is 0.4, so OPEN is
                // emitted; with r.bottom at 1900, the ratio is 0.05, so CLOSED.
                val visibleRatio = (visibleDiff / screenHeight.toDouble())
                if (visibleRatio > 0.15) e.onNext(KeyboardStatus.OPEN) else e.onNext(KeyboardStatus.CLOSED)
            }

            view.viewTreeObserver.addOnGlobalLayoutListener(listener)

            e.setCancellable { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
        }.distinctUntilChanged()
    }
}
