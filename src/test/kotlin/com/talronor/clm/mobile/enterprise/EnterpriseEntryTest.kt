/*
 * Robolectric tests that run the whole enterprise application on a screen 2000dp tall through its
 * entry paths: splash, walkthrough settings, login, password reset, registration by form and by
 * Google, and launcher shortcuts. Each test starts the application itself with startEnterprise,
 * waits for screens, and checks what is shown and what the API rule's server store recorded. The
 * top-level helpers shownDialog and closeEnterprise are shared by these tests. The first waits for
 * a dialog that holds a given view; the second ends the activity while the process and its stored
 * data stay.
 */
package com.talronor.clm.mobile.enterprise

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.login.googleAccount
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.domain.ShortcutsHandler
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardScreen
import com.talronor.clm.mobileapp.enrollment.presentation.EnrollScreen
import com.talronor.clm.mobileapp.login.presentation.ConfirmationResettingPasswordScreen
import com.talronor.clm.mobileapp.login.presentation.LoginScreen
import com.talronor.clm.mobileapp.login.presentation.ResetPasswordScreen
import com.talronor.clm.mobileapp.member.presentation.changepassword.ChangePasswordScreen
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The view of the dialog the program shows now that holds the view [id] (a settings or choice dialog over the screen). */
fun shownDialog(id: Int): View {
    // Goes through the activity's dialog fragments in the fragment manager's order, taking either
    // the dialog window's decor view or the fragment's own view. It picks the last visible one
    // that contains the id, so a newer dialog takes precedence over an older one.
    fun find() = enterpriseActivity().supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        .mapNotNull { it.dialog?.window?.decorView ?: it.view }.lastOrNull { it.isShown && it.findViewById<View>(id) != null }
    // The wait gives a dialog that is still being added time to appear; if none has appeared,
    // checkNotNull throws with the id's resource entry name.
    idleUntil { find() != null }
    return checkNotNull(find()) { "no dialog with ${ApplicationProvider.getApplicationContext<android.content.Context>().resources.getResourceEntryName(id)} shown" }
}

/** Ends the program's activity as Android does when the user leaves it (the process, and what it stored, stays). */
fun closeEnterprise() {
    val activity = enterpriseActivity()
    val instrumentation = InstrumentationRegistry.getInstrumentation()
    // The four calls run together on the main thread; finish() comes first, so the activity
    // already counts as finishing while its pause, stop and destroy callbacks run.
    instrumentation.runOnMainSync {
        activity.finish()
        instrumentation.callActivityOnPause(activity)
        instrumentation.callActivityOnStop(activity)
        instrumentation.callActivityOnDestroy(activity)
    }
}

/** The enterprise program's way in: splash, walkthrough and its program choice, log in, password reset, register (also with Google), shortcuts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseEntryTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun theSplashTakesALoggedInCustomerStraightToTheDashboardOnTheNextStart() {
        // Logging in and then closing leaves the stored session in place for the next
        // startEnterprise.
        logInToEnterprise()
        closeEnterprise()
        startEnterprise()
        val dashboard = awaitScreen<DashboardScreen>()
        // The customer's name can appear after the dashboard itself, so the test waits for it; on
        // failure the message lists every text that is shown.
        idleUntil { "Anna Novak" in dashboard.texts() }
        assertTrue(dashboard.texts().toString(), "Anna Novak" in dashboard.texts())
    }

    @Test
    fun theWalkthroughsSettingsChooseAProgramFromTheServer() {
        startEnterprise()
        awaitScreen<WalkthroughScreen>().tap(R.id.showSettings)
        // The program field in the settings dialog opens a second dialog that lists the programs.
        shownDialog(R.id.programSelect).tap(R.id.programSelect)
        val programs = shownDialog(R.id.dialogGroup)
        programs.tapText("OMV SI")
        programs.tap(R.id.dialogDoneButton)
        // The settings are opened again to read back the chosen program from the same field.
        awaitScreen<WalkthroughScreen>().tap(R.id.showSettings)
        val settings = shownDialog(R.id.programSelect)
        assertEquals("OMV SI", settings.findViewById<android.widget.TextView>(R.id.programSelect).text.toString())
    }

    @Test
    fun theRegisterButtonShowsItsOptionsAfterTheLoginOptionsWereCancelled() {
        startEnterprise()
        val walkthrough = awaitScreen<WalkthroughScreen>()
        // Opening and then cancelling the login options comes first, so the test checks that the
        // bottom panel can still show after a cancel.
        walkthrough.tap(R.id.walkthroughLoginButton)
        walkthrough.tap(R.id.walkthroughCancelButton)
        walkthrough.tap(R.id.walkthroughRegisterButton)
        val options = walkthrough.findViewById<View>(R.id.viewLoginBottomPanel)
        idleUntil { options.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, options.visibility)
    }

    /** Logs in from the walkthrough with a wrong password; returns the login screen once it shows the warning [R.id.wrongPasswordMessage]. */
    private fun failALogIn(): LoginScreen {
        startEnterprise()
        val walkthrough = awaitScreen<WalkthroughScreen>()
        walkthrough.tap(R.id.walkthroughLoginButton)
        walkthrough.tap(R.id.walkthroughEmailButton)
        val login = awaitScreen<LoginScreen>()
        login.type(R.id.mail, "anna.novak@example.com")
        login.type(R.id.password, "wrong-password")
        login.tap(R.id.login)
        // The warning view is looked up once and then polled, because it changes visibility rather
        // than being added.
        val message = login.findViewById<View>(R.id.wrongPasswordMessage)
        idleUntil { message.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, message.visibility)
        return login
    }

    @Test
    fun aWrongPasswordIsShownOnTheLoginScreenAndLogsNobodyIn() {
        failALogIn()
        assertTrue(shownScreen() is LoginScreen)
        // An empty access-token map in the server store shows that no session was issued.
        assertTrue(api.server.store.byAccessToken.isEmpty())
    }

    @Test
    fun retypingThePasswordAfterAWrongOneDismissesTheWarning() {
        val login = failALogIn()
        // Typing a new password is enough to hide the warning; login is not tapped again.
        login.type(R.id.password, "Secret123!")
        val message = login.findViewById<View>(R.id.wrongPasswordMessage)
        idleUntil { message.visibility == View.GONE }
        assertEquals(View.GONE, message.visibility)
    }

    @Test
    fun aForgottenPasswordIsResetForAKnownCustomerOnly() {
        startEnterprise()
        val walkthrough = awaitScreen<WalkthroughScreen>()
        walkthrough.tap(R.id.walkthroughLoginButton)
        walkthrough.tap(R.id.walkthroughEmailButton)
        awaitScreen<LoginScreen>().tapText("Forgot password?")
        val reset = awaitScreen<ResetPasswordScreen>()
        reset.type(R.id.reset_password_mail, "nobody@example.com")
        reset.tap(R.id.passwordRecovery)
        // The condition never holds, so the whole period is waited out and a late screen change
        // would show up in the next check.
        idleUntil(2000) { false }
        assertTrue(shownScreen() is ResetPasswordScreen)
        // An unknown address must create no passwordResets entry; the known address then creates
        // the first entry, for customer id 2.
        assertEquals(0, api.server.store.list("passwordResets").size())
        reset.type(R.id.reset_password_mail, "marko.kovac@example.com")
        reset.tap(R.id.passwordRecovery)
        awaitScreen<ConfirmationResettingPasswordScreen>()
        assertEquals(2L, api.server.store.list("passwordResets")[0].asJsonObject["customerId"].asLong)
    }

    @Test
    fun aPasswordResetLinkOpensTheNewPasswordScreenForAGuest() {
        startEnterprise()
        awaitScreen<WalkthroughScreen>()
        // The link from the reset e-mail reaches the running program as Android hands it on
        val activity = enterpriseActivity()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Pause, new intent and resume run together on the main thread, in the order Android uses
        // to hand a link to an activity that is already running.
        instrumentation.runOnMainSync {
            instrumentation.callActivityOnPause(activity)
            instrumentation.callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/register?p=reset-1")))
            instrumentation.callActivityOnResume(activity)
        }
        awaitScreen<ChangePasswordScreen>()
    }

    @Test
    fun aNewCustomerRegistersPageByPageAndReachesTheDashboard() {
        startEnterprise()
        val walkthrough = awaitScreen<WalkthroughScreen>()
        walkthrough.tap(R.id.walkthroughRegisterButton)
        walkthrough.tap(R.id.walkthroughEmailButton)
        val enroll = awaitScreen<EnrollScreen>()
        // The enroll screen builds its fields at runtime and is searched by id name, so the test
        // waits until the first button exists.
        idleUntil { enroll.getViewById("buttonCard") != null }
        // What a new customer types into each field the current page asks for.
        val answers = mapOf("firstName" to "Eva", "lastName" to "Horvat", "email" to "eva.horvat@example.com",
            "passwordPolicyEditText" to "Welcome1!", "confirmPasswordEditText" to "Welcome1!")
        enroll.getViewById("buttonCard")!!.performClick()
        var pages = 0
        // Each pass fills in whichever answer fields the current page has and taps next, until the
        // final enroll button appears. The counter ends the loop after at most 12 passes, so a
        // form that never reaches the last page cannot loop forever.
        while (enroll.getViewById("buttonEnroll") == null && pages++ < 12) {
            idleUntil(300) { false }
            // Fields that are absent from a page give null and are skipped by the safe cast, so
            // the same map serves every page.
            answers.forEach { (id, text) -> (enroll.getViewById(id) as? CLMEditText)?.editInputText?.setText(text) }
            (enroll.getViewById("edit") as? CLMEditText)?.editInputText?.setText("Eva")
            val next = enroll.getViewById("buttonNext")!!
            // The button is clicked only once it has become enabled for the values just typed.
            idleUntil { next.isEnabled }
            next.performClick()
        }
        idleUntil(300) { false }
        // Tapping the terms switch text opens a dialog that must be accepted before the enroll
        // button can be used.
        enroll.getViewById("termsAndConditions")!!.findViewById<View>(R.id.clmSwitchText).performClick()
        shownDialog(R.id.buttonAccept).tap(R.id.buttonAccept)
        val done = enroll.getViewById("buttonEnroll")!!
        idleUntil { done.isEnabled }
        done.performClick()
        awaitScreen<DashboardScreen>()
        // The new customer is looked up in the server store by e-mail to check what the form sent.
        val customer = api.server.store.find("customers", "email", "eva.horvat@example.com")
        assertEquals("Horvat", customer["lastName"].asString)
    }

    @Test
    fun aNewCustomerRegistersWithGoogleAndIsStillLoggedInOnTheNextStart() {
        startEnterprise()
        val walkthrough = awaitScreen<WalkthroughScreen>()
        walkthrough.tap(R.id.walkthroughRegisterButton)
        walkthrough.tap(R.id.walkthroughGoogleButton)
        val shadow = shadowOf(enterpriseActivity())
        // The Google sign-in is started for a result; the test waits for that request and answers
        // it with the account googleAccount builds for the token social-eva.
        idleUntil { shadow.peekNextStartedActivityForResult() != null }
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, googleAccount("social-eva"))
        awaitScreen<DashboardScreen>()
        val customer = api.server.store.find("customers", "socialToken", "social-eva")
        // The store keeps a socialConnections array for each customer id; the first entry of this
        // customer's array is checked.
        assertEquals("A", api.server.store.data.getAsJsonObject("socialConnections").getAsJsonArray(customer["id"].asString)[0].asString)
        // Closing and starting again must lead straight to the dashboard, which shows that the
        // Google session was kept.
        closeEnterprise()
        startEnterprise()
        awaitScreen<DashboardScreen>()
    }

    /**
     * Builds the intent a launcher shortcut sends: ACTION_VIEW to BaseActivity, with the shortcut
     * key as an extra.
     */
    private fun shortcut(key: String) = Intent(ApplicationProvider.getApplicationContext(), BaseActivity::class.java)
        .setAction(Intent.ACTION_VIEW).putExtra(ShortcutsHandler.SHORTCUT_KEY, key)

    @Test
    fun aShortcutTakesAGuestToTheLogin() {
        // A guest has no session, so the coupons shortcut leads to the login screen instead.
        startEnterprise(shortcut("SHORTCUT_COUPONS"))
        awaitScreen<LoginScreen>()
    }

    @Test
    fun theVirtualCardShortcutOpensTheCardsForACustomer() {
        logInToEnterprise()
        closeEnterprise()
        startEnterprise(shortcut("SHORTCUT_VIRTUAL_CARD"))
        awaitScreen<com.talronor.clm.mobileapp.fulfillment.presentation.VirtualCardsScreen>()
    }

    @Test
    fun theTransactionsShortcutListsTheCustomersTransactions() {
        logInToEnterprise()
        closeEnterprise()
        startEnterprise(shortcut("SHORTCUT_TRANSACTIONS"))
        val transactions = awaitScreen<com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionScreen>()
        // Waits for a transaction number from the server data to render, then checks the tab
        // titles, that number and a status.
        idleUntil { "9001" in transactions.texts() }
        assertTrue(transactions.texts().toString(), transactions.texts().containsAll(listOf("Transactions", "Orders", "Receipts", "9001", "Delivered")))
    }
}
