/*
 * Walks the registration pager, starting from the walkthrough through the sign-up screen, and
 * checks the stub server's stored customer once the customer has enrolled. The openRegistration
 * helper fills the lateinit activity that shownMessage and the camera and sign-in checks read, so
 * it runs first in those tests. The promoter test is the exception and sets activity itself. The
 * current step is known by the toolbar's first text, and awaitStep waits until that text changes
 * before a step's fields are typed. One test calls the enroll use case directly, and outcome turns
 * its Completable into a null or the error it ended with.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobile.enterprise.omv.enroll.confirmation.OmvEnrollConfirmationScreen
import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.OmvEnrollDataContract.Request.OmvEnrollVerifyIdentifierData
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginScreen
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.startOmvSi
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobile.enterprise.omv.util.OmvEditText
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvSignUpScreen
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.media.ml_vison_scanner.MlScannerActivity
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Registration from the sign-up screen's "register" button: its steps, consents, card scan and success screen. */
@RunWith(RobolectricTestRunner::class)
class OmvEnrollTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * Set by openRegistration or the promoter test. Reading it before either runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: OmvSiActivity

    private fun openRegistration(): OmvEnrollScreen {
        // Starts the app and taps through the walkthrough and the sign-up screen, awaiting each
        // screen before its button is tapped.
        activity = startOmvSi().get()
        activity.awaitScreen<OmvWalkthroughScreen>().tap(R.id.screen_walkthrough_button_next)
        activity.awaitScreen<OmvSignUpScreen>().tap(R.id.screen_sign_up_enroll_view)
        val screen = activity.awaitScreen<OmvEnrollScreen>()
        // The field rules and password policies arrive from the server meanwhile; the pager sets up
        // its first step a second after it shows.
        idleUntil(1500) { false }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return screen
    }

    /**
     * The toolbar's first text is the step title. first() throws if the toolbar shows no text.
     */
    private fun OmvEnrollScreen.step(): String = findViewById<View>(R.id.screen_enroll_toolbar).texts().first()

    /**
     * Null when the field shows no error.
     */
    private fun OmvEnrollScreen.error(id: Int): String? = findViewById<CLMEditText>(id).error?.toString()

    /**
     * The id names the custom checkbox's container, so the click goes to its inner checkbox view,
     * which runs that view's click listener.
     */
    private fun View.tick(id: Int) = findViewById<View>(id).findViewById<View>(R.id.view_checkbox_omv_checkbox).performClick()

    /** Waits until the pager shows the step titled [title]. */
    private fun OmvEnrollScreen.awaitStep(title: Int) {
        val expected = context.getString(title)
        // The title is compared as a resolved string. The assertion below fails with both titles
        // if the wait ended without a match.
        idleUntil { step() == expected }
        assertEquals(expected, step())
    }

    /** Every text the activity's window shows (a snackbar's among them). */
    private fun shownMessage(): List<String> = activity.window.decorView.texts()

    private fun fillFirstStep(screen: OmvEnrollScreen, email: String) {
        // The email goes into both fields so the confirmation matches. The successful test later
        // finds this exact password on the stored customer.
        screen.type(R.id.enroll_step1_omv_email_edit_text, email)
        screen.type(R.id.enroll_step1_omv_email_confirm_edit_text, email)
        screen.type(R.id.enroll_step1_omv_password_edit_text, "Fuel2go!x")
        screen.tap(R.id.enroll_step1_omv_next_button)
    }

    /**
     * Covers the first three steps and ends on the add-card step. Each awaitStep keeps a step's
     * typing from landing on the previous page. "SPRING" becomes the customer's promotionCode.
     */
    private fun passStepsToTheCard(screen: OmvEnrollScreen) {
        fillFirstStep(screen, "nina.zupan@example.com")
        screen.awaitStep(R.string.enroll_step2_toolbar_title)
        screen.type(R.id.enroll_step2_omv_name_edit_text, "Nina")
        screen.type(R.id.enroll_step2_omv_surname_edit_text, "Zupan")
        screen.type(R.id.enroll_step2_omv_postal_code_edit_text, "1000")
        screen.type(R.id.enroll_step2_omv_city_edit_text, "Ljubljana")
        screen.tap(R.id.enroll_step2_omv_next_button)
        screen.awaitStep(R.string.enroll_step3_toolbar_title)
        screen.type(R.id.enroll_step3_omv_promo_edit_text, "SPRING")
        screen.tap(R.id.enroll_step3_omv_next_button)
        screen.awaitStep(R.string.enroll_step_add_card_toolbar_title)
    }

    @Test
    fun aNewCustomerRegistersThroughTheStepsWithConsentsAndSeesTheSuccessScreen() {
        val screen = openRegistration()
        assertEquals(screen.context.getString(R.string.enroll_step1_toolbar_title), screen.step())
        // A mistyped confirmation keeps the customer on the first step
        screen.type(R.id.enroll_step1_omv_email_edit_text, "nina.zupan@example.com")
        screen.type(R.id.enroll_step1_omv_email_confirm_edit_text, "nina.zupan@example.co")
        screen.type(R.id.enroll_step1_omv_password_edit_text, "Fuel2go!x")
        screen.tap(R.id.enroll_step1_omv_next_button)
        // A fixed 500 ms idle lets the validation run before the field's error is read.
        idleUntil(500) { false }
        assertEquals(screen.context.getString(R.string.enroll_step1_email_same_label_error), screen.error(R.id.enroll_step1_omv_email_confirm_edit_text))
        assertEquals(screen.context.getString(R.string.enroll_step1_toolbar_title), screen.step())

        passStepsToTheCard(screen)
        // Choosing no card lets the next button skip the card number and go straight to the
        // consents step.
        screen.tap(R.id.i_dont_have_card_root_view)
        screen.tap(R.id.enroll_step_add_card_omv_next_button)
        screen.awaitStep(R.string.enroll_step4_toolbar_title)
        // SI's newsletter box gives every channel: the channel boxes (Romania's) are not shown
        listOf(R.id.enroll_step4_email_checkbox, R.id.enroll_step4_sms_checkbox, R.id.enroll_step4_push_checkbox)
            .forEach { assertEquals(emptyList<String>(), screen.findViewById<View>(it).texts()) }
        // Without the terms accepted nothing is sent
        screen.tap(R.id.enroll_step4_omv_enroll_button)
        // The terms error is shown inside the terms checkbox's own view, so the check searches
        // that view's texts.
        assertTrue(screen.findViewById<View>(R.id.enroll_step4_omv_terms_and_conditions_checkbox).texts()
            .contains(screen.context.getString(R.string.enroll_step4_terms_and_conditions_error_empty)))
        screen.tick(R.id.enroll_step4_omv_terms_and_conditions_checkbox)
        // Only the terms and newsletter boxes are ticked. The stored permissions below show email,
        // sms and info all turned on by the single newsletter box.
        screen.tick(R.id.enroll_step4_newsletter_checkbox)
        screen.tap(R.id.enroll_step4_omv_enroll_button)

        val success = activity.awaitScreen<OmvEnrollConfirmationScreen>()
        assertTrue(success.texts().contains(success.context.getString(R.string.enroll_confirmation_toolbar)))
        // The customer is looked up by the email typed on the first step. Each field checked comes
        // from a different step.
        val customer = api.server.store.find("customers", "email", "nina.zupan@example.com")
        assertEquals("Fuel2go!x", customer.get("password").asString)
        assertEquals("Nina", customer.get("firstName").asString)
        assertEquals("Zupan", customer.get("lastName").asString)
        assertEquals("Ljubljana", customer.getAsJsonObject("address").get("city").asString)
        assertEquals("SPRING", customer.get("promotionCode").asString)
        val permissions = customer.getAsJsonObject("permissions")
        assertTrue(permissions.get("email").asBoolean && permissions.get("sms").asBoolean && permissions.get("info").asBoolean)

        // The success screen leads to the login
        success.tap(R.id.screen_enroll_confirmation_button_continue)
        activity.awaitScreen<OmvLoginScreen>()
    }

    @Test
    fun anEmailThatIsTakenIsRefusedOnTheFirstStep() {
        val screen = openRegistration()
        // The stub server already holds this email. The refusal text is looked for across the
        // whole window because it is not tied to one field, and the pager must stay on step one.
        fillFirstStep(screen, "anna.novak@example.com")
        val taken = screen.context.getString(R.string.enroll_step1_email_label_error_taken)
        idleUntil { shownMessage().contains(taken) }
        assertTrue(shownMessage().toString(), shownMessage().contains(taken))
        assertEquals(screen.context.getString(R.string.enroll_step1_toolbar_title), screen.step())
    }

    @Test
    fun theCardNumberIsScannedWithTheCamera() {
        // Camera permission is granted before anything opens, so tapping the icon starts the
        // scanner without a permission request in between.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.CAMERA)
        val screen = openRegistration()
        passStepsToTheCard(screen)
        screen.tap(R.id.i_have_card_root_view)
        val cardInput = screen.findViewById<OmvEditText>(R.id.enroll_step_add_card_card_input)
        // The field gets the focus the customer's touch gives it (Robolectric's pager pages have no
        // size, and a view without one takes no focus), then the camera icon beside it is tapped
        val field = cardInput.editText.editInputText
        field.onFocusChangeListener.onFocusChange(field, true)
        cardInput.tap(R.id.view_text_input_omv_input_icon)
        // Takes the started-for-result intent from the shadow's queue, so the same start cannot be
        // read twice.
        val scanner = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MlScannerActivity::class.java.name, scanner.intent.component!!.className)
        // The scanner screen hands back the code the camera read (no camera here)
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("scanResults", arrayListOf(ScanResult("7001000000099", null))))
        idleUntil { cardInput.editText.editInputText.text.toString() == "7001000000099" }
        assertEquals("7001000000099", cardInput.editText.editInputText.text.toString())
        // The scanned number is enough for the add-card step to move on to the consents step.
        screen.tap(R.id.enroll_step_add_card_omv_next_button)
        screen.awaitStep(R.string.enroll_step4_toolbar_title)
    }

    /** Google's and Facebook's sign-in screens are theirs: the test sees Google's asked for, with the app's request code. */
    @Test
    fun registeringWithGoogleOpensGooglesSignIn() {
        val screen = openRegistration()
        screen.tap(R.id.enroll_step1_omv_google_card_view)
        // The sign-in start may come after other work queued on the looper, so the test polls
        // before taking it.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // Checks the literal request code the app passes when it starts the sign-in.
        assertEquals(0x202, signIn.requestCode)
        assertTrue(signIn.intent.component!!.className, signIn.intent.component!!.className.contains("SignInHubActivity"))
    }

    /** Nothing on the screens calls the promoter check: it runs through the program's own use case. */
    @Test
    fun aPromotersCodeIsVerifiedAgainstTheCustomersInvitationCodes() {
        // Only the activity's injector is needed, so the registration screens are not opened.
        activity = startOmvSi().get()
        // Stores the code on customer "2", which makes "MARKO-7" a known promoter and leaves
        // "NOBODY-1" unknown.
        api.server.store.find("customers", "id", "2").addProperty("mgmInvitationCode", "MARKO-7")
        val useCase: OmvEnrollContract.OmvEnrollUseCase = activity.injector().instance()
        assertNull(outcome(useCase.verifyPromoterIdentifier(OmvEnrollVerifyIdentifierData("MARKO-7"))))
        val refused = outcome(useCase.verifyPromoterIdentifier(OmvEnrollVerifyIdentifierData("NOBODY-1")))
        // A refusal that is not an ApiError fails here with a ClassCastException rather than on
        // the code.
        assertEquals("REGISTRATION_PROMOTOR_NOT_FOUND", (refused as ApiError).error)
    }

    /**
     * Subscribes a test observer and waits until it completes or errors, then returns the first
     * error. For example, a success gives one completion and no errors, so the result is null.
     */
    private fun outcome(completable: Completable): Throwable? {
        val observer = completable.test()
        idleUntil { observer.completions() + observer.errorCount() > 0 }
        observer.assertTerminated()
        return observer.errors().firstOrNull()
    }
}
