/*
 * Checks the family screens the more menu's "Family" opens, on Robolectric against the stubbed
 * backend: the members and invitations, a member's transactions and their filter, invitations sent
 * and answered, the member options sheet and leaving. The `family()` helper logs in and opens the
 * list, and the other helpers open the invite form or a member's options sheet from it. Tests
 * change the store's `householdMembers`, `householdInvitations` and `householdAccounts` records
 * before logging in, then poll the same records after a tap until the app's request changes them.
 * The transaction filter lives in a process-wide singleton, so `clearFilter` runs after each test.
 */
package com.talronor.clm.mobile.enterprise.omv.household

import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.household.presentation.OmvFamilyListScreen
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.member.OmvInviteMemberScreen
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.received.OmvReceivedInvitationDetailsScreen
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.sent.OmvSentInvitationDetailsScreen
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.OmvMemberDetailsScreen
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.leave.OmvLeaveFamilyScreen
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.OmvMemberTransactionsScreen
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.details.OmvMemberTransactionDetailsScreen
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.filter.OmvMemberTransactionsFilterScreen
import com.talronor.clm.mobile.enterprise.omv.household.presentation.list.dialog.OmvMemberBottomSheetDialogFragment
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.find
import com.talronor.clm.mobile.enterprise.omv.location.tapMore
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.screen
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobile.enterprise.omv.wallet.settle
import com.talronor.clm.mobile.enterprise.omv.wallet.tapRow
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The family: its members and invitations as the more menu's "Family" shows them, and answering one. */
@RunWith(RobolectricTestRunner::class)
class OmvHouseholdTest {
    @get:Rule
    val api = StubApiRule()

    /** The filter a test sets stays in the process-wide singleton: cleared for the next test. */
    @After
    fun clearFilter() {
        // Only the household transaction filter is removed; filters of other types stay for the
        // next test.
        BaseViewModel.FilterSingleton.filters.remove(FilterType.HOUSEHOLD_MEMBER_TRANSACTION)
    }

    /**
     * Defaults to Anna, the family's head; passing Marko's login gives his view of the family.
     */
    private fun family(email: String = "anna.novak@example.com", password: String = "Secret123!"): Pair<OmvSiActivity, OmvFamilyListScreen> {
        val activity = logInThroughScreens(email, password)
        activity.tapMore("Family")
        // `awaitScreen()` takes its type from the declared return type, `OmvFamilyListScreen`.
        return activity to activity.awaitScreen()
    }

    @Test
    fun theHeadSeesTheMembersWithTheirPointsAndTheSentInvitations() {
        val (activity, family) = family()
        // Anna's 1250 and Luka's 250 make the family's 1500.
        family.awaitTexts("Anna Novak (you)", "Luka Novak", "1250 pts", "250 pts", "1500")
        family.tapText("Invitations")
        // The Invitations page loads separately, so its wait gets the longer timeout of 16000 ms.
        family.awaitTexts("Marko Kovac", timeoutMs = 16000)
        family.tapText("Marko Kovac")
        // The details show Marko's name and the badge text MK.
        activity.awaitScreen<OmvSentInvitationDetailsScreen>().awaitTexts("Marko Kovac", "MK")
    }

    /** Luka's transactions, those he earned by the filter, and one's details. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun aMembersTransactionsShowFromTheirDetails() {
        // The 2000dp tall screen lets every transaction row lay out at once, so none lies outside
        // the window.
        val (activity, family) = family()
        family.tapText("Luka Novak")
        activity.awaitScreen<OmvMemberDetailsScreen>().tapText(activity.getString(R.string.labels_cma_household_transactions))
        activity.awaitScreen<OmvMemberTransactionsScreen>().apply { awaitTexts("Purchase", "Maribor North", "Bonus", "Redemption") }
            .tap(R.id.screen_transaction_filter_on_background)
        val filter = activity.awaitScreen<OmvMemberTransactionsFilterScreen>()
        filter.tapRow(activity.getString(R.string.transactions_filter_type_earned_label))
        // Looks for the apply view that has a click listener, so another view with the same id is
        // not the one clicked.
        checkNotNull(filter.find { it.id == R.id.filer_apply && it.hasOnClickListeners() }).performClick()
        settle()
        val earned = activity.awaitScreen<OmvMemberTransactionsScreen>()
        // `awaitTexts` returns the texts it found, used here as the failure message when the
        // redemption still shows.
        assertFalse(earned.awaitTexts("Purchase", "Bonus").toString(), "Redemption" in earned.texts())
        earned.tapRow("Purchase")
        // The earned purchase's details show its +30 points and its date.
        activity.awaitScreen<OmvMemberTransactionDetailsScreen>().awaitTexts("Purchase", "+30", "02.04.2021")
    }

    /** Marko's transactions, opened after Luka's, show none of Luka's. */
    @Test
    fun aMembersTransactionsShowNoneOfAnotherMembers() {
        // Puts Marko in Anna's family before logging in, so his row shows in her list.
        markoInAnnasFamily()
        val (activity, family) = family()
        family.tapText("Luka Novak")
        val transactions = activity.getString(R.string.labels_cma_household_transactions)
        activity.awaitScreen<OmvMemberDetailsScreen>().tapText(transactions)
        activity.awaitScreen<OmvMemberTransactionsScreen>().awaitTexts("Maribor North")
        // Two back presses lead from the transactions through Luka's details back to the family
        // list.
        activity.onBackPressed()
        activity.onBackPressed()
        activity.awaitScreen<OmvFamilyListScreen>().tapText("Marko Kovac")
        activity.awaitScreen<OmvMemberDetailsScreen>().apply { awaitTexts("Marko Kovac") }.tapText(transactions)
        settle()
        val marko = activity.awaitScreen<OmvMemberTransactionsScreen>()
        // Maribor North was one of Luka's transactions, so it must not show among Marko's.
        assertFalse(marko.texts().toString(), "Maribor North" in marko.texts())
    }

    /** Bojan Horvat has invited Marko too. */
    private fun bojanInvitesMarko() = api.server.store.list("householdInvitations").add(
        api.server.store.find("householdInvitations", "id", "801").deepCopy().apply {
            // Customer 4 is the one who invites Marko in this copy; 802 is the copy's id.
            addProperty("id", 802); addProperty("customerId", 4); addProperty("inviterFirstName", "Bojan"); addProperty("inviterLastName", "Horvat")
        })

    /** Marko rejects Bojan's invitation first, then opens and accepts Anna's. */
    @Test
    fun theInvitedCustomerAcceptsTheInvitationAndJoinsTheFamily() {
        bojanInvitesMarko()
        val (activity, family) = family("marko.kovac@example.com", "Password1!")
        family.tapText("Invitations")
        family.tapText("Bojan Horvat")
        activity.awaitScreen<OmvReceivedInvitationDetailsScreen>().apply { awaitTexts("Bojan Horvat invites you") }.tap(R.id.rejectButton)
        val bojans = api.server.store.find("householdInvitations", "id", "802")
        // Polls the same JSON object found above, so the wait ends only when the server changes
        // that record in place; "S" is the status it starts with.
        idleUntil { bojans.get("status").asString != "S" }
        // Rejecting sets the status to "R", and accepting, below, to "A".
        assertEquals("R", bojans.get("status").asString)
        activity.awaitScreen<OmvFamilyListScreen>().apply { tapText("Invitations") }.tapText("Anna Novak")
        activity.awaitScreen<OmvReceivedInvitationDetailsScreen>().apply { awaitTexts("Anna Novak invites you", "AN") }.tap(R.id.acceptButton)
        val invitation = api.server.store.find("householdInvitations", "id", "801")
        idleUntil { invitation.get("status").asString != "S" }
        assertEquals("A", invitation.get("status").asString)
        // Marko, customer 2, is now a member of account 11, the one that `markoInAnnasFamily` puts
        // him in.
        assertEquals(11L, api.server.store.find("householdMembers", "customerId", "2").get("accountId").asLong)
    }

    /** Opens the invite form from the head's family list and types Marko Kovac's name. */
    private fun inviteMarko(): Pair<OmvSiActivity, OmvInviteMemberScreen> {
        val (activity, family) = family()
        family.tapText(activity.getString(R.string.household_invitation_invite_member))
        val invite = activity.awaitScreen<OmvInviteMemberScreen>()
        // Waits until the relationship spinner has an adapter, so typing into the form does not
        // run ahead of its setup.
        idleUntil { invite.findViewById<Spinner>(R.id.relationShip).adapter != null }
        invite.type(R.id.name, "Marko")
        invite.type(R.id.lastName, "Kovac")
        return activity to invite
    }

    @Test
    fun theHeadInvitesACustomerByEMailAndAnUnknownAddressIsRefused() {
        val (activity, invite) = inviteMarko()
        invite.type(R.id.email, "nobody@example.com")
        invite.tap(R.id.sendButton)
        // The condition never holds, so this lets the refused request run for up to 2000 ms before
        // the checks.
        idleUntil(2000) { false }
        // Only the seeded invitation is there, so an unknown address creates none and the form
        // stays open.
        assertEquals(1, api.server.store.list("householdInvitations").size())
        assertTrue(activity.screen() is OmvInviteMemberScreen)

        invite.type(R.id.email, "marko.kovac@example.com")
        invite.tap(R.id.sendButton)
        activity.awaitScreen<OmvFamilyListScreen>()
        val sent = api.server.store.list("householdInvitations").last().asJsonObject
        // The new invitation is the last record, holding the address, the typed first name and
        // status "S".
        assertEquals(listOf("marko.kovac@example.com", "Marko", "S"), listOf("targetEmail", "firstName", "status").map { sent.get(it).asString })
    }

    @Test
    fun theHeadInvitesAMemberByTheirLogin() {
        val (activity, invite) = inviteMarko()
        // Switches the form to inviting an existing member, which shows the login field typed into
        // next.
        invite.findViewById<CLMSwitch>(R.id.is_member_switch).clmSwitchs.performClick()
        invite.type(R.id.login, "marko.kovac@example.com")
        invite.tap(R.id.sendButton)
        activity.awaitScreen<OmvFamilyListScreen>()
        assertEquals("marko.kovac@example.com", api.server.store.list("householdInvitations").last().asJsonObject["targetEmail"].asString)
    }

    /** Opens the options sheet of the member [name] by their row's pin, as the head does. */
    private fun OmvSiActivity.memberOptions(family: OmvFamilyListScreen, name: String): View {
        // The member's row: the Invitations page lists sent invitations by name too.
        fun row() = family.find { it.parent is RecyclerView && it.findViewById<View>(R.id.member_item_pin_image) != null && name in it.texts() }
        idleUntil { row() != null }
        checkNotNull(row()) { "no member row shows $name: ${family.texts()}" }.findViewById<View>(R.id.member_item_pin_image).performClick()
        // The sheet is a fragment added after the tap, so the test waits for the fragment manager
        // to hold one.
        idleUntil { supportFragmentManager.fragments.any { it is OmvMemberBottomSheetDialogFragment } }
        // `single()` fails if more than one options sheet is open.
        return supportFragmentManager.fragments.filterIsInstance<OmvMemberBottomSheetDialogFragment>().single().requireView()
    }

    /** Marko, who has a login, lives in Anna's family as an adult member. */
    private fun markoInAnnasFamily() = api.server.store.find("householdMembers", "customerId", "2").addProperty("accountId", 11)

    @Test
    fun theHeadRemovesAMemberFromTheFamily() {
        val (activity, family) = family()
        activity.memberOptions(family, "Luka Novak").findViewById<View>(R.id.removeFromFamily).performClick()
        val luka = api.server.store.find("householdMembers", "customerId", "3")
        // Removal gives Luka's record (customer 3) some account other than 11.
        idleUntil { luka.get("accountId").asLong != 11L }
        assertNotEquals(11L, luka.get("accountId").asLong)
        idleUntil { "Luka Novak" !in family.texts() }
        // Only Anna's own row is left among the Novak texts.
        assertEquals(listOf("Anna Novak (you)"), family.texts().filter { "Novak" in it })
    }

    @Test
    fun theHeadHandsTheHeadshipToAnAdultMember() {
        markoInAnnasFamily()
        val (activity, family) = family()
        activity.memberOptions(family, "Marko Kovac").findViewById<View>(R.id.makeAheadInvitation).performClick()
        val account = api.server.store.find("householdAccounts", "id", "11")
        // Handing over the headship makes customer 2, Marko, owner of account 11.
        idleUntil { account.get("ownerCustomerId").asLong == 2L }
        assertEquals(2L, account.get("ownerCustomerId").asLong)
    }

    @Test
    fun aChildsOptionsSheetRecreatedByTheSystemStillOffersNoHeadship() {
        val (activity, family) = family()
        // Luka's sheet hides the headship option.
        assertEquals(View.GONE, activity.memberOptions(family, "Luka Novak").findViewById<View>(R.id.makeAheadInvitation).visibility)
        // Recreating the activity builds a new instance, and the fragment manager restores the
        // open sheet into it.
        activity.recreate()
        settle()
        // The new activity is found as the only resumed `OmvSiActivity`.
        val recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<OmvSiActivity>().single()
        assertNotSame(activity, recreated)
        val sheet = recreated.supportFragmentManager.fragments.filterIsInstance<OmvMemberBottomSheetDialogFragment>().single()
        // The restored sheet must still hide the headship option.
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.makeAheadInvitation).visibility)
    }

    @Test
    fun aMemberLeavesTheFamilyFromTheirOwnDetails() {
        markoInAnnasFamily()
        val (activity, family) = family("marko.kovac@example.com", "Password1!")
        // Marko's own row carries "(you)", and its details offer leaving.
        family.tapText("Marko Kovac (you)")
        activity.awaitScreen<OmvMemberDetailsScreen>().tapText(activity.getString(R.string.labels_cma_household_leave))
        activity.awaitScreen<OmvLeaveFamilyScreen>().tap(R.id.householdDeleteButton)
        val marko = api.server.store.find("householdMembers", "customerId", "2")
        // Leaving gives Marko's member record some account other than 11.
        idleUntil { marko.get("accountId").asLong != 11L }
        assertNotEquals(11L, marko.get("accountId").asLong)
    }
}
