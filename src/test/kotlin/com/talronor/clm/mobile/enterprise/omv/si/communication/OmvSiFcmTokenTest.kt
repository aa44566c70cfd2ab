package com.talronor.clm.mobile.enterprise.omv.si.communication

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobileapp.communication.fcm.ClmFirebaseMessagingService
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A new FCM token, as Firebase hands it to the program's messaging service, saved to the logged-in customer. */
@RunWith(RobolectricTestRunner::class)
class OmvSiFcmTokenTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun aNewTokenIsSavedToTheLoggedInCustomer() {
        val activity = logInThroughScreens()
        // Until Play services issues a token, the instance ID has none to hand out: its requests so far (the
        // login's, the home's, then this one, answered in turn) end without one, as there is no Play services here.
        val before = FirebaseInstanceId.getInstance().instanceId
        idleUntil { before.isComplete }
        assertEquals("MISSING_INSTANCEID_SERVICE", before.exception?.message)
        issuedByPlayServices("fcm-token-1", activity)
        // Then Firebase hands the new token to the program's messaging service.
        Robolectric.setupService(ClmFirebaseMessagingService::class.java).onNewToken("fcm-token-1")
        val anna = api.server.store.find("customers", "id", "1")
        idleUntil(10000) { anna.has("mobileId") }
        assertEquals("fcm-token-1", anna["mobileId"]?.asString)
    }

    /**
     * Leaves [token] where Firebase keeps what Play services' registration issued: in FirebaseInstanceId's store
     * (shared preferences "com.google.android.gms.appid"), under the default app's sender and the scope "*", with
     * the app's version code and the time it was issued (the instance ID hands out a token younger than a week,
     * issued to the same version, without asking Play services again).
     */
    private fun issuedByPlayServices(token: String, context: Context) {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|${FirebaseApp.getInstance().options.gcmSenderId}|*", JSONObject().put("token", token)
                .put("appVersion", version.toString()).put("timestamp", System.currentTimeMillis()).toString())
            .commit()
    }
}
