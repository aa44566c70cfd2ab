/*
 * Fans activity events from the host out to registered callbacks, starting with a UriHandler added
 * at construction. Activity results and permission replies go to every callback, while a new
 * intent stops at the first callback that returns true.
 */
package com.talronor.clm.mobile.enterprise.omv.util

import android.content.Context
import android.content.Intent
import com.talronor.clm.mobileapp.core.Architecture.CLMCallback
import com.talronor.clm.mobileapp.core.Architecture.CLMCallbacksHandler

class OmvCallbacksHandler(val context: Context): CLMCallbacksHandler {
    // Kept in the order added, so the program's own links are handled before core's handler, which
    // takes every link.
    private val observers: MutableSet<CLMCallback> = linkedSetOf(UriHandler(context))

    /**
     * Because this is a set, adding a callback that is already present keeps its original
     * position.
     */
    override fun addCallback(callback: CLMCallback) {
        observers.add(callback)
    }

    override fun removeCallback(callback: CLMCallback) {
        observers.remove(callback)
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Iterates a snapshot, so a callback may add or remove callbacks during dispatch without a
        // ConcurrentModificationException.
        observers.toList().forEach { it.activityResult(requestCode, resultCode, data) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        observers.toList().forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    override fun onNewIntent(intent: Intent): Boolean {
        observers.toList().forEach { if(it.onNewIntent(intent)) return true}
        return false
    }
}
