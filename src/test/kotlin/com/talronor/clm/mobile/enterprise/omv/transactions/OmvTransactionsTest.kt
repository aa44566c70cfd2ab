package com.talronor.clm.mobile.enterprise.omv.transactions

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
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterType
import org.junit.After
import org.junit.Assert.assertFalse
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

    /** Logs in and taps "show my card" on home. */
    private fun myCard(): Pair<OmvSiActivity, OmvCustomerCardDetailsScreen> {
        val activity = logInThroughScreens()
        activity.awaitScreen<OmvHomeScreen>().tap(R.id.home_user_show_card_button)
        settle()
        return activity to activity.awaitScreen()
    }

    @Test
    fun myCardShowsItsTransactionsAndOneOpensItsDetails() {
        val (activity, card) = myCard()
        card.awaitTexts("7001000000001", "Purchase", "+120", "Redemption", "-200")
        card.tapRow("Purchase")
        val details = activity.awaitScreen<OmvTransactionDetailsScreen>()
        details.awaitTexts("Purchase", "+120", "01.03.2021", "Car wash")
    }

    @Test
    fun theFilterKeepsTheEarnedTransactions() {
        val (activity, card) = myCard()
        card.awaitTexts("Purchase", "Redemption")
        card.tap(R.id.screen_transaction_filter_on_background)
        settle()
        val filter = activity.awaitScreen<OmvTransactionFilterScreen>()
        filter.tapRow(filter.context.getString(R.string.transactions_filter_type_earned_label))
        filter.tap(R.id.filer_apply)
        settle()
        val filtered = activity.awaitScreen<OmvCustomerCardDetailsScreen>().awaitTexts("Purchase", "1")
        assertFalse(filtered.toString(), filtered.contains("Redemption"))
    }
}
