/*
 * Tests the more menu and what it leads to, against a stubbed API: the customer's name and the
 * menu entries, the five bottom menu items, logging out, the QR code generator and the contact
 * screen. openMoreMenu logs in through the screens and taps the fifth bottom item. Tests that need
 * an entry driven by parameters seed those into the store before calling it. Mail and call are
 * checked as intents recorded by the shadow application, not carried out.
 */
package com.talronor.clm.mobile.enterprise.omv.more

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.talronor.clm.mobile.enterprise.omv.contact_form.presentation.OmvContactScreen
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.home.presentation.OmvHomeScreen
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.more.presentation.OmvMoreScreen
import com.talronor.clm.mobile.enterprise.omv.qr_code_generator.OmvQRCodeGeneratorScreen
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.screen
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.tapMenu
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvSignUpScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Logs in through the screens and opens the more menu from the bottom menu. */
internal fun openMoreMenu(): OmvSiActivity {
    val activity = logInThroughScreens()
    // Index 4 is the fifth bottom item, the one opening the more menu.
    activity.tapMenu(4)
    activity.awaitScreen<OmvMoreScreen>()
    return activity
}

/** The more menu, the bottom menu, logging out, and the QR code and contact screens the more menu opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class OmvMoreTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun theMoreMenuShowsTheCustomerAndItsEntries() {
        // Seeds both partner list parameters; the test then expects the partners entry to show.
        listOf("MOBILE_PARTNERS_LIST_CS", "MOBILE_PARTNERS_LIST").forEach { code ->
            api.server.store.list("parameters").add(JsonObject().apply { addProperty("code", code); addProperty("value", "https://partners.example.com/") })
        }
        val activity = openMoreMenu()
        val more = activity.screen()
        val r = more.resources
        // Waits for the customer's first name and the partners entry, which show only once their
        // data has arrived.
        idleUntil(10000) { more.texts().containsAll(listOf("Anna", r.getString(R.string.menu_partners))) }
        val texts = more.texts()
        assertTrue(texts.containsAll(listOf("Anna", "Novak")))
        assertTrue(texts.toString(), texts.containsAll(listOf(r.getString(R.string.menu_profile), r.getString(R.string.menu_partners),
            r.getString(R.string.menu_communication_contact_title), r.getString(R.string.menu_logout))))
        // The menu settles once its fetches have come: nothing more reaches the main thread while the app waits
        var settled = false
        // Sleeps 300 ms before each check of whether the main looper has nothing queued; settled
        // lives outside the lambda so the assert sees the last result.
        idleUntil(10000) { Thread.sleep(300); settled = shadowOf(Looper.getMainLooper()).isIdle; settled }
        assertTrue(settled)
        activity.tapMenu(0)
        activity.awaitScreen<OmvHomeScreen>()
    }

    @Test
    fun theBottomMenuOpensItsScreens() {
        val activity = logInThroughScreens()
        val menu = activity.findViewById<View>(R.id.omv_menu)
        assertEquals(View.VISIBLE, menu.visibility)
        val r = activity.resources
        val items = (menu as BottomNavigationView).menu
        // The titles must be these five strings, in this order.
        assertEquals(listOf(R.string.menu_home, R.string.menu_locations, R.string.menu_coupons, R.string.menu_wallet, R.string.menu_more)
            .map { r.getString(it) }, (0 until items.size()).map { items.getItem(it).title.toString() })
        activity.tapMenu(4)
        activity.awaitScreen<OmvMoreScreen>()
        activity.tapMenu(0)
        activity.awaitScreen<OmvHomeScreen>()
    }

    @Test
    fun loggingOutRevokesTheTokenAndShowsSignUp() {
        val activity = openMoreMenu()
        // A single refresh token confirms there is a session to revoke.
        assertEquals(1, api.server.store.byRefreshToken.size)
        activity.screen().tapText(activity.getString(R.string.menu_logout))
        activity.awaitScreen<OmvSignUpScreen>()
        // The revocation can reach the server after the sign-up screen shows, so the empty token
        // map is awaited.
        idleUntil { api.server.store.byRefreshToken.isEmpty() }
    }

    @Test
    fun theQrCodeGeneratorShowsACodeForATypedEmailOnly() {
        // The test expects the QR code generator entry to show once this parameter is true.
        api.server.store.list("parameters").add(JsonObject().apply {
            addProperty("code", "MOBILE_QR_CODE_TAB"); addProperty("value", "true")
        })
        val activity = openMoreMenu()
        activity.screen().tapText(activity.getString(R.string.qr_code_generator_title))
        val screen = activity.awaitScreen<OmvQRCodeGeneratorScreen>()
        val code = screen.findViewById<View>(R.id.screen_qr_code_generator_qr_code_view)
        // A blank e-mail must keep the code hidden; a typed address must show the code and its
        // label.
        screen.type(R.id.screen_qr_code_generator_email_edit_text, " ")
        screen.tap(R.id.screen_qr_code_generator_button)
        assertEquals(View.GONE, code.visibility)
        screen.type(R.id.screen_qr_code_generator_email_edit_text, "anna.novak@example.com")
        screen.tap(R.id.screen_qr_code_generator_button)
        assertEquals(View.VISIBLE, code.visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.screen_qr_code_generator_label).visibility)
    }

    @Test
    fun contactShowsTheProgramsContactAndOpensMailAndCall() {
        val activity = openMoreMenu()
        // CALL_PHONE is granted first, so tapping the phone number starts a call intent.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CALL_PHONE)
        activity.screen().tapText(activity.getString(R.string.menu_communication_contact_title))
        val contact = activity.awaitScreen<OmvContactScreen>()
        val shown = listOf("care@loyalty.example", "Loyalty customer care", "+38615000100", "Dunajska cesta 1\n1000 Ljubljana")
        // Waits up to 15 s for all four contact values from the server.
        idleUntil(15000) { contact.texts().containsAll(shown) }
        assertTrue(contact.texts().toString(), contact.texts().containsAll(shown))
        contact.tap(R.id.screen_contact_email)
        val mail = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // Mail uses ACTION_SENDTO with a mailto URI, while the call below uses ACTION_CALL with a
        // tel URI.
        assertEquals("mailto:care@loyalty.example", mail.dataString)
        contact.tap(R.id.screen_contact_phone)
        val call = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:+38615000100", call.dataString)
    }
}
