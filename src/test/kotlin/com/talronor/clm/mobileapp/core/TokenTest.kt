package com.talronor.clm.mobileapp.core

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApplication::class)
class TokenTest {
    @get:Rule
    val api = StubApiRule()

    private val app: CoreTestApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun loginWithTheRightPasswordIssuesTokens() {
        val rest: TokenRestRepository = app.kodein.instance()
        val auth = rest.authorize("anna.novak@example.com", "Secret123!", programCode = "OMV_SI").blockingGet()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(auth.access_token.isNotEmpty())
        assertEquals(auth.access_token, api.server.store.byAccessToken[auth.access_token]?.accessToken)
    }
}
