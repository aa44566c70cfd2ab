/*
 * Cancels a subscription through the assignment use case against the stub API, then checks the
 * result in two places: the record the server stores and the list the use case serves. Each test
 * gets a new stub server from StubApiRule. The first use of useCase builds app, and building app
 * logs the test customer in. Completion is awaited by alternating 10 ms TestObserver waits with
 * main-looper runs inside idleUntil.
 */
package com.talronor.clm.mobileapp.assignment

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.balance.OffersTestApplication
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.TimeUnit

/** Subscriptions have no screen entry: the job runs through the assignment module's use case. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OffersTestApplication::class)
class AssignmentTest {
    @get:Rule
    val api = StubApiRule()

    private val app: OffersTestApplication by lazy { ApplicationProvider.getApplicationContext<OffersTestApplication>().also { it.logIn("anna.novak@example.com", "Secret123!") } }
    private val useCase: AssignmentContract.AssignmentUseCase by lazy { app.kodein.instance<AssignmentContract.AssignmentUseCase>() }

    /**
     * Sends the patch with "1", two current dates and autorenewal set to "0". test() subscribes
     * right away, so the request starts before the caller begins to wait.
     */
    private fun cancel(code: String) = useCase.patchAssignment(code,
        AssignmentContract.AssignmentRequest("1", Date(), Date(), listOf(AssignmentContract.AssignmentAttribute("autorenewal", "0")))).test()

    @Test
    fun cancellingASubscriptionTurnsItsRenewalOff() {
        // The list loads from the seed, as the list's view model loads it
        val load = useCase.updateAssignments().test()
        idleUntil { load.await(10, TimeUnit.MILLISECONDS) }
        load.assertComplete()
        // The seeded list holds exactly one subscription, and its renewal starts at "1". Here the
        // attribute is looked up as "autorenewal 301", while the server's copy below is read under
        // plain "autorenewal".
        assertEquals("1", useCase.getAssignments().blockingFirst().single().attributes.first { it.code == "autorenewal 301" }.value)
        val patch = cancel("301")
        idleUntil { patch.await(10, TimeUnit.MILLISECONDS) }
        patch.assertComplete()
        val stored = api.server.store.find("assignments", "id", "301").getAsJsonArray("attributes")
            .map { it.asJsonObject }.first { it["code"].asString == "autorenewal" }
        assertEquals("0", stored["value"].asString)
        var listed = useCase.getAssignments().blockingFirst()
        // Re-reads the list until it has an entry again, running the main looper between reads.
        // single() below then requires exactly one entry.
        idleUntil { listed = useCase.getAssignments().blockingFirst(); listed.isNotEmpty() }
        assertEquals("0", listed.single().attributes.first { it.code == "autorenewal 301" }.value)
    }

    @Test
    fun anUnknownSubscriptionIsRefused() {
        val patch = cancel("999")
        idleUntil { patch.await(10, TimeUnit.MILLISECONDS) }
        assertEquals("NOT_FOUND", (patch.errors().single() as ApiError).error)
    }
}
