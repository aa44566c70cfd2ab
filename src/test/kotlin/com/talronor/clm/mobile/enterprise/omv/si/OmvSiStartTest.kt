package com.talronor.clm.mobile.enterprise.omv.si

import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The program's start: the first screen it picks, and a customer reaching home. */
@RunWith(RobolectricTestRunner::class)
class OmvSiStartTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun aFirstStartShowsTheWalkthrough() {
        val activity = startOmvSi().get()
        activity.awaitScreen<OmvWalkthroughScreen>()
    }

    @Test
    fun aCustomerLogsInThroughTheScreensAndReachesHome() {
        val home = logInThroughScreens().screen()
        println(home.texts())
        assertTrue(home.texts().isNotEmpty())
    }
}
