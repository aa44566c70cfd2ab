/*
 * Checks the home screen a customer reaches through `logInThroughScreens()`, on Robolectric
 * against the stubbed backend of `StubApiRule`: what it shows, the terms dialog, the virtual card
 * request, the CMS section names and the location permission. Each test logs in first and then
 * polls with `idleUntil`, either on the screen or on `api.server.store`, whose JSON records are
 * what the app's requests read and change. Records a test adds to the store before logging in,
 * such as Nina's customer, are what the app then loads.
 */
package com.talronor.clm.mobile.enterprise.omv.home

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.home.presentation.OmvHomeScreen
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginScreen
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.screen
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.content.pm.PackageManager
import android.view.View
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The home screen a customer reaches after logging in, and what it asks of the customer. */
@RunWith(RobolectricTestRunner::class)
class OmvHomeTest {
    /**
     * The stubbed backend; its `server.store` holds the customers and identifier requests the
     * tests seed and then read back.
     */
    @get:Rule
    val api = StubApiRule()

    /**
     * Used for the string resources, the shared preferences and, through its shadow, for granting
     * permissions.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Waits until the home screen shows every text of [expected]. */
    private fun OmvSiActivity.awaitHomeShowing(vararg expected: String): List<String> {
        val home = awaitScreen<OmvHomeScreen>()
        // An empty `expected` is contained in any list, so the wait then ends at once; otherwise
        // it re-reads the texts for up to 8000 ms.
        idleUntil(8000) { home.texts().containsAll(expected.toList()) }
        return home.texts()
    }

    /**
     * Gives null when no alert dialog was shown or the latest one has another title, so a later
     * dialog hides the terms dialog from the tests.
     */
    private fun termsDialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()
        ?.takeIf { shadowOf(it).title == app.getString(R.string.terms_and_conditions_title) }

    @Test
    fun homeShowsTheFamilysPointsCardStationAndOffers() {
        // The family's points: Anna's 1250 and her son's 250 (the household account's balance). The
        // rows below the offers (coupons, stamps, rewards) lie outside Robolectric's small window.
        val shown = listOf("Anna", "1500 points", "Show my card button", "Turn on location", "Fuel discount")
        // The spread turns the list into the vararg the helper takes.
        val texts = logInThroughScreens().awaitHomeShowing(*shown.toTypedArray())
        // The message shows every text on screen when an expected one is missing.
        assertTrue(texts.toString(), texts.containsAll(shown))
    }

    @Test
    fun newTermsAreAcceptedInTheDialogHomeShows() {
        logInThroughScreens()
        idleUntil { termsDialog()?.isShowing == true }
        termsDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting sends a request in the background, so the test waits for the customer record
        // to gain the field before reading it.
        idleUntil { api.server.store.find("customers", "id", "1").has("termsAccepted") }
        assertTrue(api.server.store.find("customers", "id", "1").get("termsAccepted").asBoolean)
        // Compares with false, so a null dialog keeps the wait going; the terms dialog must still
        // be the latest one for it to end.
        idleUntil { termsDialog()?.isShowing == false }
        assertFalse(termsDialog()!!.isShowing)
    }

    @Test
    fun decliningTheNewTermsLogsTheCustomerOut() {
        val activity = logInThroughScreens()
        idleUntil { termsDialog()?.isShowing == true }
        termsDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Declining ends on the login screen, and the customer record must then lack
        // `termsAccepted`.
        activity.awaitScreen<OmvLoginScreen>()
        assertFalse(api.server.store.find("customers", "id", "1").has("termsAccepted"))
    }

    @Test
    fun aVirtualCardIsRequestedForACustomerWithoutOne() {
        // A customer with no identifier fields, so logging in as her makes the app ask for a card.
        val nina = JsonObject().apply {
            addProperty("id", 5); addProperty("email", "nina.zupan@example.com"); addProperty("password", "Fuel2go!x")
            addProperty("firstName", "Nina"); addProperty("lastName", "Zupan")
        }
        api.server.store.list("customers").add(nina)
        logInThroughScreens("nina.zupan@example.com", "Fuel2go!x")
        val requests = api.server.store.list("identifierRequests")
        idleUntil { requests.size() > 0 }
        // `single()` also fails if more than one request arrived.
        assertEquals("VIRTUAL", requests.single().asJsonObject.get("idType").asString)
        assertEquals(5, requests.single().asJsonObject.get("customerId").asInt)
    }

    @Test
    fun aCustomerWithAVirtualCardGetsNoNewOne() {
        logInThroughScreens().awaitHomeShowing("Anna")
        // The condition never holds, so this lets the app run for up to 1500 ms, time enough for a
        // card request, before the count is checked.
        idleUntil(1500) { false }
        assertEquals(0, api.server.store.list("identifierRequests").size())
    }
    /** The CMS names home's sections in the phone's language, from the language configuration it fetched. */
    @Test
    @Config(qualifiers = "sl")
    fun homeSectionsCarryTheCmsNamesInThePhonesLanguage() {
        // The `sl` qualifier sets the phone's language, so the Slovenian name must show and the
        // English one must not.
        val texts = logInThroughScreens().awaitHomeShowing("Ponudbe")
        assertTrue(texts.toString(), texts.contains("Ponudbe") && !texts.contains("Offers"))
    }

    @Test
    fun homeAsksForTheLocationAndTheAnswerChangesWhatItShows() {
        val activity = logInThroughScreens()
        val home = activity.awaitScreen<OmvHomeScreen>()
        val permissionItem = home.findViewById<View>(R.id.home_turn_on_permission)
        idleUntil { permissionItem.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, permissionItem.visibility)
        // The shadow activity records the last permission request the screen made, with its code
        // and permissions.
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // The customer allows it in the system's dialog
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Delivers the system dialog's answer by hand, with every requested permission granted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idleUntil { permissionItem.visibility != View.VISIBLE }
        assertEquals(View.GONE, permissionItem.visibility)
        // Geofencing is off in this program: nothing registers geofences
        assertFalse(app.getSharedPreferences("kwiatek", 0).contains("geofence_running"))
    }
}
