/*
 * Checks social enrollment, social login, and connecting or disconnecting channels through the
 * social repository, in AccountTestApplication's Kodein against the StubApiRule's server. Before
 * each test the parameters are created and local data is removed. outcome() waits for a
 * Completable to end and returns its error, or null when it completed. channels() reads a
 * customer's connected channels straight from the server's socialConnections.
 */
package com.talronor.clm.mobileapp.social

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.login.AccountTestApplication
import com.talronor.clm.mobileapp.login.LoginContract
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AccountTestApplication::class)
class SocialTest {
    @get:Rule
    val api = StubApiRule()

    private val app: AccountTestApplication = ApplicationProvider.getApplicationContext()
    private val repository: SocialContract.SocialRepository by lazy { app.kodein.instance<SocialContract.SocialRepository>() }

    @Before
    fun nobodyStored() {
        // As at the program's start, the parameters are in place (they register the stored preferences' type).
        app.kodein.instance<ParametersContract.ParametersUseCase>()
        app.kodein.instance<Architecture.LocalRepository>().removeAllDataExcept()
    }

    /**
     * Waits until the Completable completes or fails, then returns its first error, or null if it
     * completed. assertTerminated fails the test if neither happened.
     */
    private fun outcome(completable: Completable): Throwable? {
        val observer = completable.test()
        idleUntil { observer.completions() + observer.errorCount() > 0 }
        observer.assertTerminated()
        return observer.errors().firstOrNull()
    }

    /**
     * socialConnections is keyed by the customer id as text, so the Int id is turned into a string
     * key.
     */
    private fun channels(customerId: Int) =
        api.server.store.data.getAsJsonObject("socialConnections").getAsJsonArray("$customerId").map { it.asString }

    @Test
    fun socialEnrollmentCreatesAnAccountOnlyOnce() {
        // Enrolling token social-new on channel T is expected to succeed, and logging in with it
        // to give exactly one value.
        assertNull(outcome(repository.enroll("social-new", "T")))
        val observer = repository.login(SocialContract.SocialLoginResult("", "social-new", "T"), null).test()
        idleUntil { observer.valueCount() + observer.errorCount() > 0 }
        observer.assertValueCount(1)
        // Customer 3 is expected to be the newly enrolled one, with T as its only channel.
        assertEquals(listOf("T"), channels(3))
        // A second enrollment with the same token must fail.
        assertNotNull(outcome(repository.enroll("social-new", "T")))
    }

    @Test
    fun connectAndDisconnectChangeTheLoggedInCustomersChannels() {
        // Connecting before any customer is logged in must fail.
        assertNotNull(outcome(repository.connectWithSocial("fb-token", "F")))
        val login: LoginContract.LoginUseCase = app.kodein.instance()
        assertNull(outcome(login.login("anna.novak@example.com", "Secret123!", null)))
        assertNull(outcome(repository.connectWithSocial("fb-token", "F")))
        // Customer 1 is expected to keep A and to have F appended after it.
        assertEquals(listOf("A", "F"), channels(1))
        assertNull(outcome(repository.disconnectFromSocial("A")))
        // Disconnecting A leaves only F.
        assertEquals(listOf("F"), channels(1))
    }
}
