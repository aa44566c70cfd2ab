/*
 * Waits for the host activity to stop and then start again after the AR activity is launched. It
 * then removes itself and asks the ArCallback held in the shared Ref to go to location details if
 * needed.
 */
package com.talronor.clm.mobile.enterprise

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.ar.wireup.ArCallback

import kotlin.jvm.internal.Ref

class LocationDetailsObserver(private val context: AppCompatActivity, private val callback: Ref.ObjectRef<ArCallback?>) : LifecycleObserver {

    var stopped = false

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopped() {
        stopped = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (stopped) {
            context.lifecycle.removeObserver(this)
            callback.element?.goToLocationDetailsIfNeeded()
        }
    }
}
