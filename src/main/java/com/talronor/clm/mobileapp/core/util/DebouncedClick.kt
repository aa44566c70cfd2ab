package com.talronor.clm.mobileapp.core.util

import android.os.SystemClock
import android.view.View

/** Sets a click listener that ignores clicks coming within [intervalMs] of the last one it ran. */
fun View.setOnDebouncedClickListener(intervalMs: Long = 300L, onClick: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= intervalMs) {
            last = now
            onClick(it)
        }
    }
}
