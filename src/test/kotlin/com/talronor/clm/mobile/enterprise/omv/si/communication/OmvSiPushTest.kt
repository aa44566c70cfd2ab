package com.talronor.clm.mobile.enterprise.omv.si.communication

import android.app.NotificationManager
import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.messaging.RemoteMessage
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginScreen
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobileapp.communication.fcm.ClmFirebaseMessagingService
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pushes as Firebase delivers them to the program's messaging service, and a tap on the notification shown. */
@RunWith(RobolectricTestRunner::class)
class OmvSiPushTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun aPushIsShownAndItsTapOpensTheScreenItAsksFor() {
        val activity = logInThroughScreens()
        val service = Robolectric.setupService(ClmFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("program@fcm.googleapis.com").addData("data",
            """{"id": 7, "title": "Hello%20Anna", "content": "Please%20log%20in%20again", "click_action_custom": {"action": "LOGIN"}}""").build())
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        idleUntil { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single()
        assertEquals("Hello Anna", shown.extras.getCharSequence("android.title").toString())
        assertEquals("Please log in again", shown.extras.getCharSequence("android.text").toString())

        val tapped = shadowOf(shown.contentIntent).savedIntent
        assertEquals(OmvSiActivity::class.java.name, tapped.component!!.className)
        deliver(activity, tapped)
        activity.awaitScreen<OmvLoginScreen>()
    }

    /** Hands [intent] to the running activity as Android does for a tapped notification. */
    private fun deliver(activity: OmvSiActivity, intent: Intent) {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(activity)
        instrumentation.callActivityOnNewIntent(activity, intent)
        instrumentation.callActivityOnResume(activity)
    }
}
