/*
 * Exercises the household use case against the stub API in a Robolectric application built from
 * the core, member, balance and household modules. Each test logs in as one of two customers and
 * then calls the use case's fetch or change operations, waiting for each Completable with
 * awaitOnMain. Results are read back through getters that return observables, whose current value
 * is taken with blockingFirst. Before any getter is read, its data is fetched in the same test,
 * either by an explicit fetch or by a combined operation. The cases cover listing, inviting,
 * accepting, rejecting, editing, promoting, removing and leaving.
 */
package com.talronor.clm.mobileapp.household

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.awaitOnMain
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.Request.SendHouseholdCustomer
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.Request.SendInviteMember
import com.talronor.clm.mobileapp.household.presentation.details.invite.sent.SentInvitationDetailsViewModel
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HouseholdTestApplication::class)
class HouseholdTest {
    @get:Rule
    val api = StubApiRule()

    private val app: HouseholdTestApplication = ApplicationProvider.getApplicationContext()

    private fun useCase(): HouseholdContract.HouseholdUseCase = app.kodein.instance()

    /** Logs in and, as the program's root view model does at start, lets forced token refreshes run. */
    private fun logIn(email: String = "anna.novak@example.com", password: String = "Secret123!") {
        // Logs in through the test application with the given credentials; the defaults are the
        // account used by the head's tests.
        app.logIn(email, password)
        // The subscription is started and not kept, so it can run for the rest of the test.
        app.kodein.instance<Architecture.TokenRepository>().updateToken().subscribe()
    }

    /**
     * Takes the family list's current value and keeps only the first names, in list order.
     */
    private fun names(useCase: HouseholdContract.HouseholdUseCase) =
        useCase.getHouseholdCustomersForFamilyList().blockingFirst().map { it.firstName }

    /**
     * Accepts an error of any type and fails the test if the Completable completes; idleUntil
     * keeps the looper running until it ends.
     */
    private fun fails(completable: Completable) {
        val run = completable.test()
        idleUntil { run.isTerminated }
        run.assertError(Throwable::class.java)
    }

    @Test
    fun theFamilyIsListedWithItsHeadAndPoints() {
        logIn()
        val useCase = useCase()
        // Account, customers and balance are fetched one after another, each waited for, before
        // any getter is read.
        useCase.fetchHouseholdAccount().awaitOnMain()
        useCase.fetchHouseholdCustomers().awaitOnMain()
        useCase.fetchHouseholdBalance().awaitOnMain()
        val account = useCase.getHouseholdAccount().blockingFirst().value!!
        assertEquals(1L, account.ownerCustomerId)
        assertEquals(1500L, account.mainPointsBalance)
        // The owner is customer 1, the main balance is 1500 and the family has two members; the
        // household's total equals the main balance here.
        assertEquals(listOf("Anna", "Luka"), names(useCase))
        assertEquals(1500L, useCase.getHouseholdBalance().blockingFirst().value!!.totalHouseholdPointBalance)
    }

    @Test
    fun anInvitationSentIsKeptAndListedWithTheInvitedName() {
        logIn()
        // The combined call sends the invitation and then fetches the sent list, so no separate
        // fetch is needed before reading that list.
        useCase().sentInviteHouseholdAndFetchSentHousehold(
            SendInviteMember(targetEmail = "marko.kovac@example.com", relationshipType = "SPOUSE", firstName = "Marko", lastName = "Kovac")
        ).awaitOnMain()
        val sent = useCase().getSentHousehold().blockingFirst()
        // Two invitations are listed; 802 is the one whose details are opened below.
        assertEquals(listOf(801L, 802L), sent.map { it.id })

        // The sent invitation's details show the invited member's first and last name.
        val model = SentInvitationDetailsViewModel(app, 802)
        // The details arrive asynchronously, so the test waits until the list has entries.
        idleUntil { model.getState().details.isNotEmpty() }
        // The first detail must be the name entry; any other kind fails the cast.
        assertEquals("Marko Kovac", (model.getState().details.first() as HouseholdContract.SentInvitationDetailsNameData).name)
    }

    @Test
    fun acceptingAnInvitationMovesTheCustomerIntoTheHousehold() {
        logIn("marko.kovac@example.com", "Password1!")
        val useCase = useCase()
        useCase.fetchReceivedHousehold().awaitOnMain()
        // The invited customer has exactly one received invitation, id 801.
        assertEquals(listOf(801L), useCase.getReceivedHousehold().blockingFirst().map { it.id })
        // The id is passed as text. The call accepts the invitation, then refreshes the received,
        // sent and member lists.
        useCase.acceptInvitationAndFetchReceivedHouseholdAndFetchSentHouseholdAndFetchHouseholdCustomers("801").awaitOnMain()
        // The account's owner is now customer 1, so the customer has joined that household: three
        // names and no invitations left.
        assertEquals(1L, useCase.getHouseholdAccount().blockingFirst().value!!.ownerCustomerId)
        assertEquals(listOf("Anna", "Luka", "Marko"), names(useCase))
        assertTrue(useCase.getReceivedHousehold().blockingFirst().isEmpty())
    }

    @Test
    fun aRejectedInvitationLeavesTheHouseholdAsItIs() {
        logIn("marko.kovac@example.com", "Password1!")
        val useCase = useCase()
        // The members are fetched after the rejection, so the list read below reflects it.
        useCase.rejectInvitationAndFetchReceivedHousehold("801").awaitOnMain()
        useCase.fetchHouseholdCustomers().awaitOnMain()
        assertTrue(useCase.getReceivedHousehold().blockingFirst().isEmpty())
        // The customer stays alone in their own household.
        assertEquals(listOf("Marko"), names(useCase))
    }

    @Test
    fun theHeadEditsAMemberMakesThemHeadAndCannotLeave() {
        logIn()
        val useCase = useCase()
        useCase.fetchHouseholdCustomers().awaitOnMain()
        // Member 3's first flag is read back below as the redemption privilege; the other two
        // flags and the relationship are sent as given.
        useCase.updateHouseholdCustomer(3, SendHouseholdCustomer(true, false, false, "CHILD")).awaitOnMain()
        assertTrue(useCase.getHouseholdCustomer(3).blockingFirst().value!!.redemptionPrivilege)

        // Leaving as the head must fail; then member 3 is made head and becomes the account's
        // owner.
        fails(useCase.leaveFamily())
        useCase.makeAheadOfFamily(3).awaitOnMain()
        assertEquals(3L, useCase.getHouseholdAccount().blockingFirst().value!!.ownerCustomerId)
    }

    @Test
    fun theHeadRemovesAMemberAndAnUnknownOneIsRefused() {
        logIn()
        val useCase = useCase()
        useCase.fetchHouseholdCustomers().awaitOnMain()
        // Id 99 is not a member, so removal fails and the list stays the same.
        fails(useCase.removeFromFamily(99))
        assertEquals(listOf("Anna", "Luka"), names(useCase))
        // Removing member 3 leaves only the head.
        useCase.removeFromFamily(3).awaitOnMain()
        assertEquals(listOf("Anna"), names(useCase))
    }

    @Test
    fun aMemberLeavesForAnAccountOfTheirOwn() {
        logIn("marko.kovac@example.com", "Password1!")
        val useCase = useCase()
        useCase.acceptInvitationAndFetchReceivedHouseholdAndFetchSentHouseholdAndFetchHouseholdCustomers("801").awaitOnMain()
        // After leaving, the account's owner is customer 2 and the list holds only the customer
        // who left.
        useCase.leaveFamily().awaitOnMain()
        assertEquals(2L, useCase.getHouseholdAccount().blockingFirst().value!!.ownerCustomerId)
        assertEquals(listOf("Marko"), names(useCase))
    }
}
