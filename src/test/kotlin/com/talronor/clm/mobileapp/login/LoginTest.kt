package com.talronor.clm.mobileapp.login

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AccountTestApplication::class)
class LoginTest {
    @get:Rule
    val api = StubApiRule()

    private val app: AccountTestApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun nobodyStored() = app.kodein.instance<Architecture.LocalRepository>().removeAllDataExcept()

    /** The error of the completable once the main looper has run its steps, or null when it completed. */
    private fun outcome(completable: Completable): Throwable? {
        val observer = completable.test()
        idleUntil { observer.completions() + observer.errorCount() > 0 }
        observer.assertTerminated()
        return observer.errors().firstOrNull()
    }

    @Test
    fun logInStoresTheLoggedInUser() {
        val useCase: LoginContract.LoginUseCase = app.kodein.instance()
        assertEquals(null, outcome(useCase.login("anna.novak@example.com", "Secret123!", 1L)))
        val user = app.kodein.instance<UserContract.UserRepository>().getUser()
        assertNotNull(user)
        assertEquals("anna.novak@example.com", user!!.login)
        assertTrue(user.loggedIn)
        assertEquals(1L, user.programId)
        assertEquals(1, api.server.store.byAccessToken.size)
    }

    @Test
    fun aWrongPasswordLogsNobodyIn() {
        val useCase: LoginContract.LoginUseCase = app.kodein.instance()
        assertNotNull(outcome(useCase.login("anna.novak@example.com", "wrong", null)))
        assertEquals(null, app.kodein.instance<UserContract.UserRepository>().getUser())
        assertTrue(api.server.store.byAccessToken.isEmpty())
    }

    @Test
    fun resetPasswordIsRecordedForAKnownCustomerOnly() {
        val useCase: LoginContract.ResetPasswordUseCase = app.kodein.instance()
        assertEquals(null, outcome(useCase.resetPassword(email = "marko.kovac@example.com")))
        assertEquals(2L, api.server.store.list("passwordResets")[0].asJsonObject["customerId"].asLong)
        assertNotNull(outcome(useCase.resetPassword(email = "nobody@example.com")))
        assertEquals(1, api.server.store.list("passwordResets").size())
    }

    @Test
    fun programsToChooseComeFromTheServer() {
        val useCase: LoginContract.LoginUseCase = app.kodein.instance()
        val observer = useCase.getPrograms().test()
        idleUntil { observer.valueCount() > 0 }
        assertEquals(listOf("OMV_SI"), observer.values().single().map { it.code })
    }
}
