/*
 * Drives the activity with view intents for password reset, account activation and account
 * termination links against a stubbed API. It then checks both the screen and dialog shown and the
 * records left in the stub server's store. A link arrives either as the launch intent passed to
 * startOmvSi or, for an activity already running, through deliver. Each test seeds or edits the
 * store before the link is handled, so the server's answer is fixed in advance. dialogMessage
 * reads the outcome text off the latest dialog.
 */
package com.talronor.clm.mobile.enterprise.omv.login

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonObject
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.login.presentation.change_password.OmvChangePasswordLinkScreen
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.screen
import com.talronor.clm.mobile.enterprise.omv.si.startOmvSi
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Links from the program's e-mails (new password, account activation and termination), opened cold or in the running app. */
@RunWith(RobolectricTestRunner::class)
class OmvLoginLinksTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * A getter, not a stored value: each read looks customer 1 up again, so it sees the server's
     * edits and becomes null once the record is removed, as the termination test checks.
     */
    private val anna get() = api.server.store.find("customers", "id", "1")

    /**
     * Only the path and the token vary; the token travels as the query parameter token, which the
     * stub server matches against its stored records.
     */
    private fun link(path: String, token: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://cms.loyalty.example$path?token=$token"))

    /** Hands [intent] to the running activity as Android does for a link opened while it shows. */
    private fun deliver(activity: OmvSiActivity, intent: Intent) {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Pause, new intent, then resume follows the lifecycle order the platform uses when a link
        // reaches an activity that is already in front.
        instrumentation.callActivityOnPause(activity)
        instrumentation.callActivityOnNewIntent(activity, intent)
        instrumentation.callActivityOnResume(activity)
    }

    /** The message of the dialog shown last, once one shows. */
    private fun dialogMessage(): String {
        // Dialogs can appear after queued work runs, so the looper is run until the latest dialog
        // is showing before it is read.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // Joins every shown text in the dialog's window with spaces, so callers look for a phrase
        // with contains rather than matching the whole message.
        return dialog.window!!.decorView.texts().joinToString(" ")
    }

    @Test
    fun aResetLinkOpensTheNewPasswordScreenAtTheStartAndSetsThePassword() {
        // Seeds a reset record tying the token reset-1 to customer 1; the link below must carry
        // that same token for the new password screen to act on it.
        api.server.store.list("passwordResets").add(JsonObject().apply { addProperty("token", "reset-1"); addProperty("customerId", 1) })
        val activity = startOmvSi(link("/si/reset-password", "reset-1")).get()
        val screen = activity.awaitScreen<OmvChangePasswordLinkScreen>()
        // Runs the looper for 2.5 s on a condition that never holds, giving a delayed splash time
        // to replace the new password screen if it would.
        idleUntil(2500) { false }
        assertTrue("the splash took over: ${activity.screen()}", activity.screen() is OmvChangePasswordLinkScreen)

        screen.type(R.id.screen_change_password_link_new_password, "NewSecret9!")
        // The retyped password differs in its last digit, so sending must show the match error and
        // leave the stored password at its old value.
        screen.type(R.id.screen_change_password_link_retype_new_password, "NewSecret8!")
        screen.tap(R.id.screen_change_password_link_send_button)
        idleUntil { screen.texts().contains("Change password link confirm new password error match") }
        assertTrue(screen.texts().toString(), screen.texts().contains("Change password link confirm new password error match"))
        assertEquals("Secret123!", anna["password"].asString)

        screen.type(R.id.screen_change_password_link_retype_new_password, "NewSecret9!")
        screen.tap(R.id.screen_change_password_link_send_button)
        activity.awaitScreen<OmvLoginScreen>()
        assertEquals("NewSecret9!", anna["password"].asString)
        // A successful reset consumes its reset record, leaving the list empty.
        assertEquals(0, api.server.store.list("passwordResets").size())
    }

    @Test
    fun anActivationLinkOpenedInTheRunningAppActivatesTheAccount() {
        // Marks the customer as not yet active before start; the activation link must turn the
        // status into A.
        anna.addProperty("status", "N")
        val activity = startOmvSi().get()
        activity.awaitScreen<OmvWalkthroughScreen>()
        deliver(activity, link("/si/customer-activation", "activate-anna"))
        activity.awaitScreen<OmvLoginScreen>(5000)
        assertTrue(dialogMessage().contains("Email activation success"))
        assertEquals("A", anna["status"].asString)
    }

    @Test
    fun aTerminationLinkFromTheWebPortalRemovesTheAccount() {
        val activity = startOmvSi(link("/si-webportal/si/customer-termination", "terminate-anna")).get()
        activity.awaitScreen<OmvLoginScreen>(5000)
        assertTrue(dialogMessage().contains("Email termination success"))
        assertNull(anna)
    }

    @Test
    fun anUsedActivationLinkOffersToTryAgain() {
        // Removes the first record in accountTokens before start; the test then expects the app to
        // offer a retry instead of reporting success.
        api.server.store.list("accountTokens").remove(0)
        val activity = startOmvSi(link("/si/customer-activation", "activate-anna")).get()
        activity.awaitScreen<OmvLoginScreen>(5000)
        assertTrue(dialogMessage().contains("Email activation retry dialog description"))
    }
}
