package com.talronor.clm.mobileapp.core

import androidx.lifecycle.ViewModelProvider
import com.talronor.clm.mobileapp.core.data.model.API_HOST_SETTING
import com.talronor.clm.stub.api.ApiServer
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource

/**
 * Starts the stub API server on a free port of this machine for each test and points the app's
 * hosts at it through the api-host setting; afterwards stops what the test's program left running.
 */
class StubApiRule(
    /** Robolectric's spinner selects as Android's does (once per change), for forms whose spinner selects again from its own listener. */
    private val realSpinnerSelection: Boolean = false
) : ExternalResource() {
    lateinit var server: ApiServer

    override fun before() {
        // One program per process, as on a device: the view-model factory that ViewModelProviders keeps
        // process-wide must not hand the next test's screens an earlier test's application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        if (realSpinnerSelection) System.setProperty(REAL_SPINNER_SELECTION, "true")
        server = ApiServer().start(0)
        System.setProperty(API_HOST_SETTING, server.baseUrl())
    }

    override fun after() {
        // The test's program ends with the test: work it left on Rx's threads (a late Realm wipe,
        // a refresh) must not reach the next test's program, as it can't on a device.
        Schedulers.shutdown()
        Schedulers.start()
        server.stop()
        System.clearProperty(API_HOST_SETTING)
        System.clearProperty(REAL_SPINNER_SELECTION)
    }
}

private const val REAL_SPINNER_SELECTION = "robolectric.useRealSpinnerSelection"
