/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty body, so an implementing
 * object overrides only the lifecycle events it needs. Each default does nothing, so an override
 * never needs to call super.
 */
package com.talronor.clm.mobileapp.core.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface ClmActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(p0: Activity, p1: Bundle?) {
    }

    override fun onActivityDestroyed(p0: Activity) {
    }

    override fun onActivityPaused(p0: Activity) {
    }

    override fun onActivityStarted(p0: Activity) {
    }

    override fun onActivityResumed(p0: Activity) {
    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
    }

    override fun onActivityStopped(p0: Activity) {
    }

}
