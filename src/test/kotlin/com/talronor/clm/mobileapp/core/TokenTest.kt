/*
 * Tests login, token refresh and logout through core's module, with a logout listener bound that
 * completes at once. The stub server's store is checked alongside the local repository: the server
 * indexes the access and refresh tokens it issues, and the local copy must match them. The refresh
 * tests subscribe to updateToken, ask for a refresh or a forced token, and pump the main looper
 * until tokens arrive. The wrong-password test maps the failure through the error handler to
 * ApiError.InvalidGrant.
 */
package com.talronor.clm.mobileapp.core

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.core.domain.user.LogoutListener
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Core with the logout listener that the OMV module binds in the program. */
class TokenTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, Kodein.Module {
            // onCallback completes immediately, so logout waits on no listener work.
            bind<LogoutListener>() with instance(object : LogoutListener {
                override fun onCallback() = Completable.complete()
            })
        })
}

@RunWith(RobolectricTestRunner::class)
@Config(application = TokenTestApplication::class)
class TokenTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * Typed as the base class, since only logIn and kodein are used.
     */
    private val app: CoreTestApplication = ApplicationProvider.getApplicationContext()
    private val rest: TokenRestRepository by lazy { app.kodein.instance<TokenRestRepository>() }
    private val local: Architecture.LocalRepository by lazy { app.kodein.instance<Architecture.LocalRepository>() }

    @Test
    fun loginWithTheRightPasswordIssuesTokens() {
        val auth = app.logIn()
        assertEquals("anna.novak@example.com", api.server.store.find("customers", "email", "anna.novak@example.com")
            .get("email").asString)
        // The issued access token is indexed by the stub server and is also the one stored
        // locally.
        assertTrue(api.server.store.byAccessToken.containsKey(auth.access_token))
        assertEquals(auth.access_token, local.get(AuthenticationData::class.java)!!.access_token)
    }

    @Test
    fun aWrongPasswordGetsInvalidGrant() {
        val errorHandler: Architecture.ErrorHandler = app.kodein.instance()
        // The error handler's transformer turns the failed authorization into the InvalidGrant
        // error type.
        rest.authorize("anna.novak@example.com", "wrong", programCode = "OMV_SI")
            .compose(errorHandler.handleSingleError()).test().await()
            .assertError(ApiError.InvalidGrant::class.java)
        assertTrue(api.server.store.byAccessToken.isEmpty())
    }

    @Test
    fun refreshReplacesTheTokenPair() {
        val old = app.logIn()
        val tokens: Architecture.TokenRepository = app.kodein.instance()
        // updateToken is subscribed before requestUpdate is called, and getToken then emits the
        // token with a "Bearer " prefix.
        tokens.updateToken().subscribe()
        tokens.requestUpdate()
        var token: String? = null
        tokens.getToken().subscribe { model -> token = model.token }
        idleUntil { token != null }

        assertNotEquals("Bearer ${old.access_token}", token)
        // The old refresh token is dropped from the server's index, and the newly stored one is
        // present there.
        assertFalse(api.server.store.byRefreshToken.containsKey(old.refresh_token))
        val stored = local.get(AuthenticationData::class.java)!!
        assertEquals("Bearer ${stored.access_token}", token)
        assertTrue(api.server.store.byRefreshToken.containsKey(stored.refresh_token))
    }

    @Test
    fun forcedRefreshesAtOnceShareOneRefreshThatDoesNotFail() {
        app.logIn()
        val tokens: Architecture.TokenRepository = app.kodein.instance()
        val refreshes = mutableListOf<Boolean>()
        // Every value updateToken emits is collected here, and the test expects none during the
        // two forced requests.
        tokens.updateToken().subscribe { refreshes += it }
        val got = mutableListOf<String>()
        // Two screens' loads ask for a fresh token at once, as the family screen's do
        tokens.getToken(true).subscribe { model -> got += model.token }
        tokens.getToken(true).subscribe { model -> got += model.token }
        idleUntil { got.size == 2 }
        // Runs the looper a further 500 ms with no stop condition, so a late updateToken value
        // would arrive before the assertions.
        idleUntil(500) { false }

        assertEquals(emptyList<Boolean>(), refreshes) // a failed refresh answers false, and the program logs out
        val stored = local.get(AuthenticationData::class.java)!!
        // Both requests get the same token, the one stored locally, and its refresh token stays
        // indexed on the server.
        assertEquals(listOf("Bearer ${stored.access_token}", "Bearer ${stored.access_token}"), got)
        assertTrue(api.server.store.byRefreshToken.containsKey(stored.refresh_token))
    }

    @Test
    fun logoutRevokesTheTokenAndWipesLocalData() {
        val auth = app.logIn()
        val users: UserContract.UserUseCase = app.kodein.instance()
        var done = false
        // done becomes true only after logout and the clearing of user data have both completed.
        users.logout("O").andThen(users.clearUserData()).subscribe { done = true }
        idleUntil { done }

        assertTrue(done)
        assertFalse(api.server.store.byRefreshToken.containsKey(auth.refresh_token))
        assertFalse(users.isLoggedIn())
        assertNull(local.get(AuthenticationData::class.java))
    }
}
