package com.talronor.clm.mobile.enterprise.omv.transactions

import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.home.presentation.OmvHomeScreen
import com.talronor.clm.mobile.enterprise.omv.transactions.presentation.details.OmvTransactionDetailsScreen
import com.talronor.clm.mobile.enterprise.omv.transactions.presentation.filter.OmvTransactionFilterScreen
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.customer_card_details.OmvCustomerCardDetailsScreen
import com.talronor.clm.mobile.enterprise.omv.wallet.settle
import com.talronor.clm.mobile.enterprise.omv.wallet.tapRow
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterType
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My card from home: its number, points and last transactions, a transaction's details, and the transactions filtered by type. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class OmvTransactionsTest {
    @get:Rule
    val api = StubApiRule()

    /** The filter a test sets stays in the process-wide singleton: cleared for the next test. */
    @After
    fun clearFilter() {
        BaseViewModel.FilterSingleton.filters.remove(FilterType.TRANSACTIONS)
    }

    /** Logs in and taps "show my card" on home; waits for both of Anna's transactions. */
    private fun myCard(): Pair<OmvSiActivity, OmvCustomerCardDetailsScreen> {
        val activity = logInThroughScreens()
        activity.awaitScreen<OmvHomeScreen>().tap(R.id.home_user_show_card_button)
        settle()
        val card = activity.awaitScreen<OmvCustomerCardDetailsScreen>()
        card.awaitTexts("Purchase", "Redemption")
        return activity to card
    }

    /** Opens the filter, taps the point types [types] in turn, and applies or, with [clear], clears and goes back. */
    private fun filter(activity: OmvSiActivity, card: OmvCustomerCardDetailsScreen, vararg types: Int, clear: Boolean = false) {
        card.tap(R.id.screen_transaction_filter_on_background)
        settle()
        val filter = activity.awaitScreen<OmvTransactionFilterScreen>()
        types.forEach { filter.tapRow(filter.context.getString(it)) }
        if (clear) {
            filter.tap(R.id.filer_clear_filter)
            activity.onBackPressed()
        } else {
            filter.tap(R.id.filer_apply)
        }
        settle()
    }

    @Test
    fun myCardShowsItsTransactionsAndOneOpensItsDetails() {
        val (activity, card) = myCard()
        // The family's points (Anna's 1250 and her child's 250) beside the card's number
        card.awaitTexts("7001000000001", "1 500", "Purchase", "Ljubljana Center", "+120", "Redemption", "-200")
        card.tapRow("Purchase")
        val details = activity.awaitScreen<OmvTransactionDetailsScreen>()
        // The station comes from the transaction's location: its street and town
        details.awaitTexts("Purchase", "+120", "01.03.2021", "Car wash", "Trg OF 4")
        assertTrue(details.texts().toString(), details.texts().any { it.contains("Ljubljana") })
        // Once the station shows, the loader is gone
        assertFalse(details.findViewById<View>(R.id.progress).isShown)
    }

    /** A transaction at a station the API no longer knows shows its details without the station. */
    @Test
    fun aTransactionAtAnUnknownStationShowsNoStation() {
        api.server.store.find("transactions", "transactionId", "7001").addProperty("locationId", 999)
        val (activity, card) = myCard()
        card.tapRow("Purchase")
        val details = activity.awaitScreen<OmvTransactionDetailsScreen>()
        details.awaitTexts("Purchase", "+120", "01.03.2021", "Car wash")
        settle()
        val shown = details.texts()
        assertFalse(shown.toString(), shown.contains(details.context.getString(R.string.transactions_details_station_label)))
        assertFalse(shown.toString(), shown.contains("Trg OF 4"))
    }

    @Test
    fun theFilterKeepsTheEarnedTransactions() {
        val (activity, card) = myCard()
        filter(activity, card, R.string.transactions_filter_type_earned_label)
        val filtered = activity.awaitScreen<OmvCustomerCardDetailsScreen>().awaitTexts("Purchase", "1")
        assertFalse(filtered.toString(), filtered.contains("Redemption"))
    }

    /** Earned and spent exclude each other: the last one tapped stays; clearing brings every transaction back. */
    @Test
    fun theLastPointTypeTappedWinsAndClearingShowsAllAgain() {
        val (activity, card) = myCard()
        filter(activity, card, R.string.transactions_filter_type_earned_label, R.string.transactions_filter_type_burned_label)
        val spent = activity.awaitScreen<OmvCustomerCardDetailsScreen>()
        idleUntil { !spent.texts().contains("Purchase") }
        assertTrue(spent.texts().toString(), spent.texts().containsAll(listOf("Redemption", "-200", "1")))
        assertFalse(spent.texts().toString(), spent.texts().contains("Purchase"))

        filter(activity, spent, clear = true)
        val all = activity.awaitScreen<OmvCustomerCardDetailsScreen>().awaitTexts("Purchase", "Redemption")
        assertFalse(all.toString(), all.contains("1"))
    }

    /** Tapping spent, then going back without applying, leaves earned chosen: applied again unchanged, it still keeps the earned transactions. */
    @Test
    fun goingBackFromTheFilterKeepsTheAppliedPointType() {
        val (activity, card) = myCard()
        filter(activity, card, R.string.transactions_filter_type_earned_label)
        activity.awaitScreen<OmvCustomerCardDetailsScreen>().tap(R.id.screen_transaction_filter_on_background)
        settle()
        activity.awaitScreen<OmvTransactionFilterScreen>().tapRow(activity.getString(R.string.transactions_filter_type_burned_label))
        activity.onBackPressed()
        settle()
        filter(activity, activity.awaitScreen())
        val earned = activity.awaitScreen<OmvCustomerCardDetailsScreen>().awaitTexts("Purchase", "1")
        assertFalse(earned.toString(), earned.contains("Redemption"))
    }
}
