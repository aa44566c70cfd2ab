/*
 * Holds a location id from a returned activity result until navigation is allowed, then opens that
 * location's details. The two steps may come in either order. activityResult handles only an OK
 * result for REQUEST_CODE. It unregisters this callback and either routes at once or stores the
 * id. goToLocationDetailsIfNeeded permits navigation and routes to any stored id.
 */
package com.talronor.clm.mobile.ar.wireup

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.LocationContract
import com.github.salomonbrys.kodein.instance

class ArCallback(val context: Context): Architecture.CLMCallback {

    /**
     * Set only by goToLocationDetailsIfNeeded; while false, a received id is stored instead of
     * navigated to.
     */
    private var called = false
    /**
     * -1 means no id is waiting.
     */
    var id = -1L

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?){
        super.activityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                data?.let {

                    val locationId = it.getLongExtra(REQUEST_TAG, -1L)

                    // Unregistering happens for any OK result with data, even when the id extra is
                    // missing.
                    context.injector.instance<Architecture.CLMCallbacksHandler>().removeCallback(this)

                    if (locationId != -1L) {
                        if (called) {
                            val router = context.injector.instance<Architecture.Router>()
                            router.nextScreen(LocationContract.LocationRoute.LocationDetailsRoute(locationId))
                        } else {
                            // Remember the location until navigation is allowed
                            id = locationId
                        }
                    }

                }
            }
        }
    }

    fun goToLocationDetailsIfNeeded() {
        called = true
        if (id != -1L) {
            context.injector.instance<Architecture.Router>().nextScreen(LocationContract.LocationRoute.LocationDetailsRoute(id))
        }
    }

    companion object {
        const val REQUEST_CODE = 43247
        const val REQUEST_TAG = "locationId"
    }
}
