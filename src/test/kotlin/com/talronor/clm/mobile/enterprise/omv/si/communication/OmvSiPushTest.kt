/*
 * Drives the program's messaging service as a delivered push would, then checks the notification
 * it posts and what a tap on that notification opens. Each RemoteMessage carries a data field
 * holding a JSON string with URL-encoded title and content. The posted notification is read
 * through Robolectric's NotificationManager shadow. Its content intent is replayed into the
 * running activity by deliver, which calls pause, new intent and resume in that order. A push with
 * a LOGIN action must open the login screen, and a message's push must open that message and mark
 * it read on the server.
 */
package com.talronor.clm.mobile.enterprise.omv.si.communication

import android.app.NotificationManager
import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.messaging.RemoteMessage
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginScreen
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobileapp.communication.presentation.details.MessageDetailsScreen
import com.talronor.clm.mobileapp.communication.fcm.ClmFirebaseMessagingService
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // The title and content arrive URL-encoded (%20 for a space), and the assertions expect
        // them decoded.
        service.onMessageReceived(RemoteMessage.Builder("program@fcm.googleapis.com").addData("data",
            """{"id": 7, "title": "Hello%20Anna", "content": "Please%20log%20in%20again", "click_action_custom": {"action": "LOGIN"}}""").build())
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        idleUntil { notifications.allNotifications.isNotEmpty() }
        // single() fails the test if the push posted more than one notification.
        val shown = notifications.allNotifications.single()
        assertEquals("Hello Anna", shown.extras.getCharSequence("android.title").toString())
        assertEquals("Please log in again", shown.extras.getCharSequence("android.text").toString())

        // savedIntent is the intent the notification's PendingIntent wraps, and it must target the
        // program's activity.
        val tapped = shadowOf(shown.contentIntent).savedIntent
        assertEquals(OmvSiActivity::class.java.name, tapped.component!!.className)
        deliver(activity, tapped)
        activity.awaitScreen<OmvLoginScreen>()

        // A message's push (no action of its own) opens that message, which is then read on the server
        activity.getSystemService(NotificationManager::class.java).cancelAll() // the tapped one goes, as it does on a phone
        service.onMessageReceived(RemoteMessage.Builder("program@fcm.googleapis.com").addData("data",
            """{"id": 102, "title": "Double%20points", "content": "This%20weekend"}""").build())
        // With the earlier notification cancelled, the wait and single() can only see this push's
        // notification.
        idleUntil { notifications.allNotifications.isNotEmpty() }
        deliver(activity, shadowOf(notifications.allNotifications.single().contentIntent).savedIntent)
        val details = activity.awaitScreen<MessageDetailsScreen>()
        // The message's status turns to A on the server after its details open, so the test waits
        // for that before checking the text.
        idleUntil { api.server.store.find("messages", "id", "102").get("status").asString == "A" }
        // The texts are trimmed before the check, so whitespace around the shown text does not
        // fail it.
        assertTrue(details.texts().toString(), "Double points this weekend." in details.texts().map { it.trim() })
        assertEquals("A", api.server.store.find("messages", "id", "102").get("status").asString)
    }

    /** Hands [intent] to the running activity as Android does for a tapped notification. */
    private fun deliver(activity: OmvSiActivity, intent: Intent) {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // onNewIntent is called between pause and resume, the order Android uses when an already
        // running activity receives a new intent.
        instrumentation.callActivityOnPause(activity)
        instrumentation.callActivityOnNewIntent(activity, intent)
        instrumentation.callActivityOnResume(activity)
    }
}
