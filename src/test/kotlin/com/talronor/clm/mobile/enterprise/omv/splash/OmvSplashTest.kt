/*
 * Starts the app under Robolectric against the stubbed API and checks which screen each start
 * lands on. After the walkthrough has been passed, a start lands on sign-up. A guest goes on from
 * sign-up to home. A customer who logged in lands on home at the next start. Each test drives the
 * screens through the shared helpers and waits on what they show.
 */
package com.talronor.clm.mobile.enterprise.omv.splash

import androidx.test.platform.app.InstrumentationRegistry
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.home.presentation.OmvHomeScreen
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.screen
import com.talronor.clm.mobile.enterprise.omv.si.startOmvSi
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvSignUpScreen
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first screen the program picks at its start, and the sign-up screen's choices. */
@RunWith(RobolectricTestRunner::class)
class OmvSplashTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun aSeenWalkthroughStartsOnSignUp() {
        // The first start shows the walkthrough, and tapping next gets past it. The second start
        // is a new activity, and it opens straight on sign-up.
        startOmvSi().get().awaitScreen<OmvWalkthroughScreen>().tap(R.id.screen_walkthrough_button_next)
        startOmvSi().get().awaitScreen<OmvSignUpScreen>()
    }

    @Test
    fun aGuestGoesOnWithoutAnAccount() {
        val activity = startOmvSi().get()
        activity.awaitScreen<OmvWalkthroughScreen>().tap(R.id.screen_walkthrough_button_next)
        activity.awaitScreen<OmvSignUpScreen>().tap(R.id.screen_sign_up_omv_anonymous_view)
        val home = activity.awaitScreen<OmvHomeScreen>()
        // The guest home fills in after it appears, so this waits for one of the guest actions
        // before checking both.
        idleUntil { home.texts().contains("Register") }
        assertTrue(home.texts().containsAll(listOf("Log in", "Register")))
    }

    @Test
    fun aCustomerWhoLoggedInIsHomeAtTheNextStart() {
        val closed = logInThroughScreens()
        // Closed once home has loaded (the family's points show after the token refresh the household
        // fetch asks for): a refresh cut off mid-way would leave the app an ended refresh token.
        idleUntil(8000) { closed.screen().texts().contains("1500 points") }
        // After finish, the instrumentation drives pause, stop and destroy, so the closed activity
        // goes through its whole teardown before the next start.
        closed.finish()
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(closed)
            callActivityOnStop(closed)
            callActivityOnDestroy(closed)
        }
        val activity = startOmvSi().get()
        val home = activity.awaitScreen<OmvHomeScreen>()
        // The condition never holds, so this idles for the whole span and gives any later
        // navigation time to replace home.
        idleUntil(1500) { false }
        // This compares identity, not type, so a second home screen shown over the first would
        // also fail. The message names the screen actually shown.
        assertTrue("the screen shows ${activity.screen().javaClass.simpleName}", activity.screen() === home)
    }
}
