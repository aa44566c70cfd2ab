/*
 * Logs in, opens the invite screen from the more menu and checks customer 1's invitation code. The
 * code must be shown, put into a share chooser and copied to the clipboard. The code only exists
 * in the stub server's store once the screen has asked for it, so the test waits for the store
 * before reading it. Sharing is checked as the intent recorded by the shadow application rather
 * than performed.
 */
package com.talronor.clm.mobile.enterprise.omv.member_get_member

import android.content.ClipboardManager
import android.content.Intent
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.tapMore
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.screen
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Inviting a friend: the customer's code from the more menu, shared and copied. */
@RunWith(RobolectricTestRunner::class)
class OmvMemberGetMemberTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun theCustomersCodeIsSharedWithTheMessageAndCopied() {
        val activity = logInThroughScreens()
        activity.tapMore("Invite a friend")
        val screen = activity.awaitScreen<OmvMemberGetMemberScreen>()
        idleUntil { api.server.store.find("customers", "id", "1").has("mgmInvitationCode") }
        val code = api.server.store.find("customers", "id", "1").get("mgmInvitationCode").asString
        screen.awaitTexts(code)

        screen.tap(R.id.screen_member_get_member_button)
        // Sharing starts a chooser that wraps the share intent; that inner intent's text must
        // contain the code.
        val chooser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))

        screen.tap(R.id.screen_member_get_copy_button)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The first clip item must hold the code exactly.
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
