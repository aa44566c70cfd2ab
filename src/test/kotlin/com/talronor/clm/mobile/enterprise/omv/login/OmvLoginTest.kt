/*
 * Exercises e-mail login and the screens around it against a stubbed API: a successful login,
 * validation and wrong-password messages, a password reset request, and resending the activation
 * mail. Most tests go through openLogin, which steps from the walkthrough through sign-up to the
 * login screen. They then type into fields by id, tap buttons and wait with idleUntil for a screen
 * or a text. Outcomes are checked both on screen and in the stub server's store, whose token maps
 * and lists record what the app asked for.
 */
package com.talronor.clm.mobile.enterprise.omv.login

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.login.presentation.resend_verification.OmvResendVerificationScreen
import com.talronor.clm.mobile.enterprise.omv.login.presentation.resend_verification.confirmation.OmvConfirmationResendVerificationScreen
import com.talronor.clm.mobile.enterprise.omv.login.presentation.reset_password.OmvResetPasswordScreen
import com.talronor.clm.mobile.enterprise.omv.login.presentation.reset_password.confirmation.OmvConfirmationResetPasswordScreen
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.screen
import com.talronor.clm.mobile.enterprise.omv.si.startOmvSi
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvSignUpScreen
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Logging in with e-mail and password, and the account screens around it: reset, resend. */
@RunWith(RobolectricTestRunner::class)
class OmvLoginTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * Looked up on each read; the resend test relies on a property added to this object reaching
     * the record the stub server answers from.
     */
    private val anna get() = api.server.store.find("customers", "id", "1")

    /**
     * Returns the activity paired with the login screen; the type awaited at the end is inferred
     * from the declared return type.
     */
    private fun openLogin(): Pair<OmvSiActivity, OmvLoginScreen> {
        val activity = startOmvSi().get()
        activity.awaitScreen<OmvWalkthroughScreen>().tap(R.id.screen_walkthrough_button_next)
        activity.awaitScreen<OmvSignUpScreen>().tap(R.id.screen_sign_up_login_view)
        return activity to activity.awaitScreen()
    }

    @Test
    fun aCustomerLogsInWithEmailAndPassword() {
        logInThroughScreens()
        // Exactly one refresh token in the store means the login created exactly one session.
        assertEquals(1, api.server.store.byRefreshToken.size)
    }

    @Test
    fun aWrongPasswordKeepsTheLoginScreenAndEmptyFieldsAreMarked() {
        val (activity, login) = openLogin()
        login.tap(R.id.screen_login_omv_button_login)
        // Waits 2 s on a condition that never holds, so the messages for both empty fields have
        // time to show.
        idleUntil(2000) { false }
        assertTrue(activity.window.decorView.texts().containsAll(listOf("Email is invalid", "Password is invalid")))
        login.type(R.id.screen_login_omv_email_edit_text, "anna.novak@example.com")
        login.type(R.id.screen_login_omv_password_edit_text, "Wrong123!")
        login.tap(R.id.screen_login_omv_button_login)
        idleUntil { activity.window.decorView.texts().contains("Wrong login or password") }
        assertTrue(activity.window.decorView.texts().contains("Wrong login or password"))
        assertTrue(activity.screen() is OmvLoginScreen)
        // The wrong password must not lead to any access token being issued.
        assertEquals(0, api.server.store.byAccessToken.size)
    }

    @Test
    fun aForgottenPasswordIsResetByEmail() {
        val (activity, login) = openLogin()
        login.tap(R.id.screen_login_omv_button_forgot_password)
        val reset = activity.awaitScreen<OmvResetPasswordScreen>()
        reset.type(R.id.screen_reset_password_email, "anna.novak@example.com")
        reset.tap(R.id.screen_reset_password_send_button)
        val done = activity.awaitScreen<OmvConfirmationResetPasswordScreen>()
        // The confirmation shows exactly these two texts, in this order.
        assertEquals(listOf("Reset password title", "OK"), done.texts())
        // The request must create a single reset record, and it must belong to customer 1.
        assertEquals("1", api.server.store.list("passwordResets").single().asJsonObject["customerId"].asString)
    }

    @Test
    fun theActivationMailIsSentAgain() {
        val (activity, login) = openLogin()
        login.tap(R.id.screen_login_omv_button_resend_activation)
        val resend = activity.awaitScreen<OmvResendVerificationScreen>()
        resend.type(R.id.screen_resend_verification_email, "anna.novak@example.com")
        resend.tap(R.id.screen_resend_verification_send_button)
        // The first send is refused because the account is already active; marking it not active
        // lets the second send through.
        idleUntil { resend.texts().contains("The account is already active") }
        assertTrue(resend.texts().contains("The account is already active"))
        anna.addProperty("status", "N")
        resend.tap(R.id.screen_resend_verification_send_button)
        val done = activity.awaitScreen<OmvConfirmationResendVerificationScreen>()
        assertTrue(done.texts().toString(), done.texts().isNotEmpty())
        // After the second send the store must hold three account tokens, counting the records it
        // started with.
        assertEquals(3, api.server.store.list("accountTokens").size())
    }
}
