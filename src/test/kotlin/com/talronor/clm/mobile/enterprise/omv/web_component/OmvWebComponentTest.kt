/*
 * Opens the "Q&A" page from the more menu and checks what the web view loads. Normally it loads
 * the address that the stubbed parameters give. When that parameter has been removed, the screen
 * shows no data with a retry, and the web view loads nothing at all.
 */
package com.talronor.clm.mobile.enterprise.omv.web_component

import android.webkit.WebView
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.tapMore
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OmvWebComponentTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun questionsAndAnswersFromTheMoreMenuLoadTheProgramsPage() {
        val activity = logInThroughScreens()
        activity.tapMore("Q&A")
        val screen = activity.awaitScreen<OmvWebComponentScreen>()
        val web = screen.findViewById<WebView>(R.id.web_component_web_view)
        // The load comes after the screen's setup, so this waits for the first recorded load.
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://help.example.com/q-and-a", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aPageTheProgramHasNoAddressForShowsNoDataWithARetry() {
        // The parameter is removed from the stub's store before login, so the app never receives
        // that address.
        api.server.store.list("parameters").removeAll { it.asJsonObject.get("code").asString == "MOBILE_QUESTIONS_AND_ANSWERS_URL" }
        val activity = logInThroughScreens()
        activity.tapMore("Q&A")
        val screen = activity.awaitScreen<OmvWebComponentScreen>()
        val title = activity.getString(R.string.web_component_no_data_title)
        idleUntil { title in screen.texts() }
        assertTrue(screen.texts().toString(), title in screen.texts())
        // Null means the web view was never asked to load any page.
        assertEquals(null, shadowOf(screen.findViewById<WebView>(R.id.web_component_web_view)).lastLoadedUrl)
    }
}
