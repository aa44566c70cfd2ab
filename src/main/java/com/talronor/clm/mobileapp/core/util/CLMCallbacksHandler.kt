/*
 * Relays activity results, permission results and new intents to every registered callback, held
 * weakly.
 */
package com.talronor.clm.mobileapp.core.util

import android.content.Intent
import com.talronor.clm.mobileapp.core.Architecture
import java.util.Collections
import java.util.WeakHashMap

class CLMCallbacksHandler : Architecture.CLMCallbacksHandler {
    /**
     * Backed by a WeakHashMap, the set keeps callbacks weakly, so one no longer referenced
     * elsewhere can drop out without removeCallback. Adding the same callback twice stores it
     * once.
     */
    private val observers: MutableSet<Architecture.CLMCallback> =
        Collections.newSetFromMap(WeakHashMap())

    override fun addCallback(callback: Architecture.CLMCallback) {
        observers.add(callback)
    }

    override fun removeCallback(callback: Architecture.CLMCallback) {
        observers.remove(callback)
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Dispatch iterates over a copy, so a callback that adds or removes callbacks while being
        // called does not change the set being iterated.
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
        // Stops at the first callback that returns true. Order follows the hash map, not
        // registration order.
        observers.toList().forEach { if (it.onNewIntent(intent)) return true }
        return false
    }
}
