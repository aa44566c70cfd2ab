/*
 * Drives the enterprise program under Robolectric against a stub server, from start or login to
 * its dashboard, more menu, code scanner and guest placeholder, and checks what each screen shows.
 * Most tests begin with logInToEnterprise or startEnterprise. They then wait for a screen with
 * awaitScreen and for its texts with awaitTexts before asserting on them. The scanner test instead
 * catches the intent the more menu starts for a result, builds the activity that intent resolves
 * to, and answers the intent itself with a made-up scan.
 */
package com.talronor.clm.mobile.enterprise

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.internal.MlKitInitProvider
import com.otaliastudios.cameraview.CameraView
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.find
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardScreen
import com.talronor.clm.mobileapp.core.presentation.menu.MoreMenuScreen
import com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestScreen
import com.talronor.clm.mobileapp.login.presentation.LoginScreen
import com.talronor.clm.mobileapp.media.ml_vison_scanner.MlScannerActivity
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Texts of [view] once all [expected] show (or the time is up). */
fun awaitTexts(view: View, vararg expected: String, timeoutMs: Long = 8000): List<String> {
    // Polls with idleUntil, letting the app's work run, until every expected string is among the
    // view's texts; the texts are then read again, so the caller asserts on the latest ones.
    idleUntil(timeoutMs) { view.texts().containsAll(expected.toList()) }
    return view.texts()
}

/** The enterprise program's home: dashboard, more menu and its header balances (points balance), its code scanner, guest placeholder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseHomeTest {
    /**
     * Gives each test its own stub server, which answers the program's API calls from a seed that
     * holds the customer.
     */
    @get:Rule
    val api = StubApiRule()

    @Test
    fun theDashboardShowsTheCustomersComponents() {
        logInToEnterprise()
        // Waits for the seeded customer's texts, so the assertion below does not race the
        // dashboard's loading; the failure message prints every text shown.
        val shown = awaitTexts(awaitScreen<DashboardScreen>(), "Anna Novak", "Silver", "Free coffee", "Purchase", "+120", "Coffee mug", "Summer lottery")
        assertTrue(shown.toString(), shown.containsAll(listOf("Anna Novak", "1250 pts", "Silver", "Free coffee", "Purchase", "+120", "Coffee mug")))
    }

    @Test
    fun theMoreMenuListsTheCustomersRowsAndItsHeaderTheBalances() {
        logInToEnterprise()
        tapMenu("More")
        val more = awaitScreen<MoreMenuScreen>()
        awaitTexts(more, "Anna Novak", "Household")
        // The header's balances are awaited only after this tap, since "1250  PT" (with two
        // spaces) is expected to show once the header is tapped.
        more.tap(R.id.headerViewMore)
        val shown = awaitTexts(more, "1250  PT")
        assertTrue(shown.toString(), shown.containsAll(listOf("1250 pts", "Points:", "1250  PT", "Bonus points:", "15  BONUS")))
        assertTrue(shown.toString(), shown.containsAll(listOf("My account", "Messages", "Basket title", "Transactions", "Lotteries title", "Payment methods", "Household")))
        // This program's more menu is expected to have no virtual card row.
        assertFalse(shown.contains("Virtual card"))
    }

    @Test
    fun theMoreMenusScanRowOpensTheCameraScannerAndShowsTheCodeItRead() {
        // Granted up front, so the scanner can open its camera view without asking for the
        // permission.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        // ML Kit's provider, which Android creates with the process as the manifest declares
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.talronor.clm.mobileapp.omvsi.mlkitinitprovider")
        logInToEnterprise()
        openFromMoreMenu("Scan a code")
        val shadow = shadowOf(enterpriseActivity())
        // Robolectric records started activities instead of running them, so the test waits for
        // the scan row's request to be recorded.
        idleUntil { shadow.peekNextStartedActivityForResult() != null }
        val scan = shadow.nextStartedActivityForResult.intent
        // Android starts the activity that declares the scan action: the camera scanner
        val declared = enterpriseActivity().packageManager.resolveActivity(scan, 0)?.activityInfo?.name
        assertEquals(MlScannerActivity::class.java.name, declared)
        // The scanner is built by hand from a copy of the recorded intent, pointed at the resolved
        // class, because recording the start ran nothing.
        val scanner = Robolectric.buildActivity(MlScannerActivity::class.java, Intent(scan).setClassName(enterpriseActivity(), declared!!)).setup().get()
        assertTrue(scanner.window.decorView.find { it is CameraView } != null)
        // The scanner hands back the code the camera read (no camera here)
        shadow.receiveResult(scan, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("scanResults", arrayListOf(ScanResult("5901234123457", null))))
        // The code handed back shows, trimmed, in the dialog that holds resultText.
        assertEquals("5901234123457", shownDialog(R.id.resultText).findViewById<TextView>(R.id.resultText).text.toString().trim())
    }

    @Test
    fun aGuestsMoreMenuOpensThePlaceholderThatLeadsToTheLogin() {
        // Starts without logging in, so the walkthrough offers the guest visit.
        startEnterprise()
        awaitScreen<WalkthroughScreen>().tap(R.id.visitAsGuest)
        awaitScreen<DashboardScreen>()
        // For a guest, My account leads to the placeholder instead of the account.
        openFromMoreMenu("My account")
        val placeholder = awaitScreen<PlaceHolderGuestScreen>()
        assertTrue(placeholder.texts().toString(), placeholder.texts().containsAll(listOf("My account", "Log in or register to see your account.")))
        placeholder.tap(R.id.loginButton)
        awaitScreen<LoginScreen>()
    }
}
