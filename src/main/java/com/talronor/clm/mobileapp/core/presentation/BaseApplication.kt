/*
 * Sets up the application process: logging is installed when the base context is attached, Realm
 * is initialised in onCreate, and lifecycle callbacks keep the ActivityWrapper resolved from
 * Kodein pointing at the latest created or started AppCompatActivity. The wrapper is cleared only
 * when the activity it holds is destroyed.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmActivityLifecycleCallbacks
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

import io.realm.Realm

open class BaseApplication : Application(), KodeinAware {

    companion object {
        /**
         * Computed once, on first access, by trying to load the Espresso class, which loads only
         * when that test library is on the classpath.
         */
        val isRunningTest: Boolean by lazy {
            try {
                Class.forName("androidx.test.espresso.Espresso")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // Set up in attachBaseContext, which runs before onCreate, so logging is available while
        // Realm initialises; entries are tagged CLM and show seven stack frames.
        val formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("CLM")
                .methodCount(7)
                .build()
        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {})
    }

    override fun onCreate() {
        super.onCreate()
        Realm.init(this)
        // Keeps the ActivityWrapper pointing at the current AppCompatActivity
        registerActivityLifecycleCallbacks(object : ClmActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is AppCompatActivity) {
                    val activityWrapper: ActivityWrapper = kodein.instance()
                    activityWrapper.activity = activity
                }
            }

            // Started is handled as well as created, so returning to an existing activity makes it
            // current again.
            override fun onActivityStarted(activity: Activity) {
                if (activity is AppCompatActivity) {
                    val activityWrapper: ActivityWrapper = kodein.instance()
                    activityWrapper.activity = activity
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                val activityWrapper: ActivityWrapper = kodein.instance()
                // Checking identity first keeps an older activity's destruction from clearing a
                // newer activity that already replaced it.
                if (activityWrapper.activity == activity)
                    activityWrapper.activity = null
            }
        })
    }

    /**
     * Built from the kodeinInit module; each callback looks up ActivityWrapper here on every event
     * instead of keeping its own reference.
     */
    override var kodein = Kodein {
        import(kodeinInit)
    }
}
