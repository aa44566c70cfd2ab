/*
 * Covers the ways in other than typing into the login form: Google and Facebook accounts, an SMS
 * code, logging in again after the session ends, a silent token refresh and the web portal's
 * sign-in redirect. googleAccount and answerFacebookLogIn build the results that the external
 * sign-in activities would return. These results are fed back through Robolectric's activity
 * shadows, so the app's own result handling runs. The web portal test reaches the navigator and
 * the user use case through the app's Kodein container. Most tests end by checking the stub
 * server's token maps, where one refresh token stands for one session issued.
 */
package com.talronor.clm.mobile.enterprise.omv.login

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.View
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import android.webkit.WebView
import com.talronor.clm.mobile.enterprise.omv.OmvEnterpriseScreen
import com.talronor.clm.mobile.enterprise.omv.WEB_COMPONENT_SCREEN
import com.talronor.clm.mobile.enterprise.omv.home.presentation.OmvHomeScreen
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentScreen
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobile.enterprise.omv.more.presentation.OmvMoreScreen
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.screen
import com.talronor.clm.mobile.enterprise.omv.si.startOmvSi
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.tapMenu
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvSignUpScreen
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughScreen
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.domain.otp.SmsVerificationCodeProvider
import com.talronor.clm.mobileapp.core.presentation.otp.OtpScreen
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What Google's sign-in screen hands back for the account whose ID token is [idToken]. */
fun googleAccount(idToken: String) = Intent()
    .putExtra("googleSignInAccount", GoogleSignInAccount.zaa("g-1", idToken, "anna.novak@example.com", "Anna Novak",
        "Anna", "Novak", null, System.currentTimeMillis() / 1000 + 3600, "anna", setOf(Scope("email"))))
    .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)

/**
 * Answers the Facebook log-in that [activity] started: the SDK's activity (started for its result, as Android does) asks
 * the Facebook app (Robolectric's device answers as a phone with it) to log in, and the app answers with [accessToken].
 * Returns what the SDK asked the Facebook app.
 */
fun answerFacebookLogIn(activity: Activity, accessToken: String): Intent {
    val shadow = shadowOf(activity)
    // The tap may start the activity only after queued work has run, so the looper is run until a
    // started-for-result activity is recorded.
    idleUntil { shadow.peekNextStartedActivityForResult() != null }
    val started = shadow.nextStartedActivityForResult.intent
    // Builds the SDK's activity from the very intent the app started, and sets the calling
    // activity before setup so the SDK has someone to answer.
    val sdk = Robolectric.buildActivity(FacebookActivity::class.java, started)
    shadowOf(sdk.get()).setCallingActivity(activity.componentName)
    // setup takes the SDK activity through its start-up, during which it starts the Facebook app
    // for a result; that started intent is read next.
    val facebook = shadowOf(sdk.setup().get())
    val facebookApp = facebook.nextStartedActivityForResult.intent
    // The signed request is a signature segment, a dot, then the JSON with the user id in Base64
    // without line breaks (NO_WRAP).
    val signedRequest = "signature." + Base64.encodeToString("""{"user_id":"fb-1"}""".toByteArray(), Base64.NO_WRAP)
    facebook.receiveResult(facebookApp, Activity.RESULT_OK, Intent().putExtra("access_token", accessToken)
        .putExtra("expires_in", "3600").putExtra("signed_request", signedRequest))
    // The SDK finishes once it has handled the answer; only then are its result code and result
    // intent ready to forward.
    idleUntil { sdk.get().isFinishing }
    // Hands the SDK's result back to the app's activity under the intent it started, closing the
    // round trip the app waits for.
    shadow.receiveResult(started, facebook.resultCode, facebook.resultIntent)
    return facebookApp
}

/** The other ways in: a Google or Facebook account, a code texted to the customer's phone, and logging in again once the session has ended. */
@RunWith(RobolectricTestRunner::class)
class OmvLoginVariantsTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * Walkthrough, then sign-up, then login; the pair's declared type sets which screen is awaited
     * last.
     */
    private fun openLogin(): Pair<OmvSiActivity, OmvLoginScreen> {
        val activity = startOmvSi().get()
        activity.awaitScreen<OmvWalkthroughScreen>().tap(R.id.screen_walkthrough_button_next)
        activity.awaitScreen<OmvSignUpScreen>().tap(R.id.screen_sign_up_login_view)
        return activity to activity.awaitScreen()
    }

    @Test
    fun aCustomerLogsInWithAGoogleAccount() {
        val (activity, login) = openLogin()
        login.tap(R.id.screen_login_omv_google_card_view)
        val shadow = shadowOf(activity)
        // Google's sign-in activity is answered directly with a successful sign-in intent for the
        // chosen ID token.
        idleUntil { shadow.peekNextStartedActivityForResult() != null }
        val signIn = shadow.nextStartedActivityForResult
        shadow.receiveResult(signIn.intent, Activity.RESULT_OK, googleAccount("social-anna"))
        activity.awaitScreen<OmvHomeScreen>()
        assertEquals(1, api.server.store.byRefreshToken.size)
    }

    @Test
    fun aGoogleAccountWithoutACustomerStaysOnTheLoginScreen() {
        val (activity, login) = openLogin()
        login.tap(R.id.screen_login_omv_google_card_view)
        val shadow = shadowOf(activity)
        idleUntil { shadow.peekNextStartedActivityForResult() != null }
        // An ID token that matches no customer must keep the login screen, show a message and
        // issue no access token.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, googleAccount("social-nobody"))
        idleUntil { activity.window.decorView.texts().contains("No customer for this social account") }
        assertTrue(activity.screen() is OmvLoginScreen)
        assertEquals(0, api.server.store.byAccessToken.size)
    }

    @Test
    fun aCustomerLogsInWithFacebook() {
        val (activity, login) = openLogin()
        login.tap(R.id.screen_login_omv_facebook_card_view)
        val facebookApp = answerFacebookLogIn(activity, "social-anna")
        // Checks the app id that the SDK passes to the Facebook app as client_id.
        assertEquals("000000000000000", facebookApp.getStringExtra("client_id"))
        activity.awaitScreen<OmvHomeScreen>()
        assertEquals(1, api.server.store.byRefreshToken.size)
    }

    @Test
    fun aCustomerWhoseSessionEndedLogsInAgain() {
        val activity = logInThroughScreens()
        // Clearing both token maps makes the server refuse the stored session, so opening More
        // must lead to the login screen.
        api.server.store.byAccessToken.clear()
        api.server.store.byRefreshToken.clear()
        activity.tapMenu(4)
        val login = activity.awaitScreen<OmvLoginScreen>()
        login.type(R.id.screen_login_omv_email_edit_text, "anna.novak@example.com")
        login.type(R.id.screen_login_omv_password_edit_text, "Secret123!")
        login.tap(R.id.screen_login_omv_button_login)
        activity.awaitScreen<OmvHomeScreen>()
        assertEquals(1, api.server.store.byRefreshToken.size)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedWithoutAskingAgain() {
        val activity = logInThroughScreens()
        val refreshToken = api.server.store.byRefreshToken.keys.single()
        // Only access tokens are cleared, so the app must fall back on its refresh token and get
        // new tokens without asking the customer.
        api.server.store.byAccessToken.clear()
        activity.tapMenu(4)
        activity.awaitScreen<OmvMoreScreen>()
        // A refresh replaces the old refresh token, so its removal from the store marks that the
        // refresh has happened.
        idleUntil { refreshToken !in api.server.store.byRefreshToken }
        // A further 1.5 s lets any later move to the login screen show before the screen is
        // checked.
        idleUntil(1500) { false }
        assertTrue(activity.screen() is OmvMoreScreen)
        assertFalse(refreshToken in api.server.store.byRefreshToken)
        assertEquals(1, api.server.store.byRefreshToken.size)
    }

    /** Logs in to an account that asks for a code texted to its phone, up to the screen that asks for the code. */
    private fun openOtp(): Pair<OmvSiActivity, OtpScreen> {
        // Giving customer 1 an OTP phone makes the server ask for a texted code after the password
        // is accepted.
        val anna = api.server.store.find("customers", "id", "1")
        anna.addProperty("otpPhone", "+38640111222")
        val (activity, login) = openLogin()
        login.type(R.id.screen_login_omv_email_edit_text, "anna.novak@example.com")
        login.type(R.id.screen_login_omv_password_edit_text, "Secret123!")
        login.tap(R.id.screen_login_omv_button_login)
        return activity to activity.awaitScreen()
    }

    @Test
    fun anAccountThatAsksForATextedCodeLogsInWithTheCodeFromTheSms() {
        val (activity, otp) = openOtp()
        // The stub server keeps the SMS it would have sent, with both the code and the full
        // message text.
        val sms = api.server.store.find("smsMessages", "customerId", "1")

        // Types the same digit into all six fields, chosen so the first digit differs from the
        // real code's: 1 when the code starts with 0, else 0. The entered code is therefore always
        // wrong.
        listOf(R.id.otp_number1, R.id.otp_number2, R.id.otp_number3, R.id.otp_number4, R.id.otp_number5, R.id.otp_number6)
            .forEach { otp.type(it, if (sms["code"].asString.startsWith("0")) "1" else "0") }
        otp.tap(R.id.otp_confirm_button)
        // A wrong code shows the error label, keeps the OTP screen and issues no access token.
        idleUntil { otp.findViewById<android.view.View>(R.id.otp_error_label).visibility == android.view.View.VISIBLE }
        assertTrue(activity.screen() is OtpScreen)
        assertEquals(0, api.server.store.byAccessToken.size)

        // The user lets the program read the SMS (Play services' consent screen hands its text back).
        shadowOf(activity).callOnActivityResult(SmsVerificationCodeProvider.SMS_CONSENT_REQUEST, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms["message"].asString))
        // The consent result above hands the SMS text to the app, which fills in the code;
        // confirming now logs in.
        otp.tap(R.id.otp_confirm_button)
        activity.awaitScreen<OmvHomeScreen>()
        assertEquals(1, api.server.store.byRefreshToken.size)
    }

    @Test
    fun deletingADigitOfAFullTextedCodeDisablesConfirm() {
        val (_, otp) = openOtp()
        listOf(R.id.otp_number1, R.id.otp_number2, R.id.otp_number3, R.id.otp_number4, R.id.otp_number5, R.id.otp_number6)
            .forEachIndexed { i, id -> otp.type(id, "${i + 1}") }
        val confirm = otp.findViewById<View>(R.id.otp_confirm_button)
        idleUntil { confirm.isEnabled }
        assertTrue(confirm.isEnabled)

        // Emptying the last field leaves five digits; after 0.5 s the confirm button must be
        // disabled again.
        otp.type(R.id.otp_number6, "")
        idleUntil(500) { false }
        assertFalse(confirm.isEnabled)
    }

    /**
     * No SI screen opens the web portal's sign-in (nothing builds a route to it): the program's navigator
     * opens it as such a route would; the customer signs in on the portal's page, whose redirect the
     * screen's web view hands on, and lands on home.
     */
    @Test
    fun theWebPortalsRedirectAfterSigningInLogsTheCustomerIn() {
        val activity = startOmvSi().get()
        activity.awaitScreen<OmvWalkthroughScreen>()
        // The app's Kodein container gives direct access to the navigator and to the user use case
        // checked at the end.
        val kodein = (activity.applicationContext.injector() as KodeinAwareBase).kodein
        kodein.instance<Architecture.Navigator<OmvEnterpriseScreen>>().navigate(WEB_COMPONENT_SCREEN, OmvWebComponentContract.WebComponentRoutes.AT_LOGIN)
        val web = activity.awaitScreen<OmvWebComponentScreen>().findViewById<WebView>(R.id.web_component_web_view)
        // The screen loads its page as data with a base URL rather than by URL, so the form is
        // read from the recorded data.
        idleUntil { shadowOf(web).lastLoadDataWithBaseURL != null }
        // Takes the form's action attribute from the first match of the regex.
        val action = Regex("action=\"([^\"]+)\"").find(shadowOf(web).lastLoadDataWithBaseURL.data)!!.groupValues[1]
        // Sends the credentials to the form's address as URL-encoded query parameters, with @
        // written as %40 and ! as %21.
        val form = java.net.URL("$action?email=anna.novak%40example.com&password=Secret123%21").openConnection() as java.net.HttpURLConnection
        // Redirects are not followed, so the Location header of the server's answer can be read.
        form.instanceFollowRedirects = false
        val redirect = android.net.Uri.parse(form.getHeaderField("Location"))
        // Passes the redirect to the web view client as a main-frame redirect; true means the
        // client took the URL over instead of letting the web view load it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : android.webkit.WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        activity.awaitScreen<OmvHomeScreen>()
        assertEquals(1, api.server.store.byRefreshToken.size)
        // Besides the server issuing a session, the app's user use case must report the customer
        // as logged in.
        assertTrue(kodein.instance<UserContract.UserUseCase>().isLoggedIn())
    }
}
