/*
 * Covers the more menu's transactions screen: its two tabs, the transaction and order details they
 * open, and a failed payment retried from the transaction details. The seed's dates fall outside
 * the list's default window, as the last test shows, so tests that need rows first move dates five
 * days back. rows and tapFirstRow find the visible page of the ViewPager by its scroll position
 * and click into that page's list. The retry test adds a declined payment to the store while the
 * details are open, then checks the single charge stored.
 */
package com.talronor.clm.mobile.enterprise.transaction

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.logInToEnterprise
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.find
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.openFromMoreMenu
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.payments.presentation.choosepaymentmethod.ChoosePaymentMethodScreen
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Transactions and orders in the enterprise program: the more menu's row, its tabs and the details they open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseTransactionTest {
    @get:Rule
    val api = StubApiRule()

    /** The rows of the transactions list shown on [screen] (the page of the selected tab). */
    private fun rows(screen: View): RecyclerView? {
        // A ViewPager keeps neighbouring pages as children. The page whose left edge equals the
        // pager's scrollX is the one on screen: with pages w wide, tab 1 shown means scrollX = w
        // and that page's left = w.
        val pager = screen.findViewById<ViewPager>(R.id.transactionViewPager)
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.left == pager.scrollX }
        // Looks for transactionList inside that page, then the RecyclerView within it, and returns
        // null if either is missing.
        return page?.find { it.id == R.id.transactionList }?.find { it is RecyclerView } as RecyclerView?
    }

    /** Taps the first row of the list shown on [screen], once it holds rows. */
    private fun tapFirstRow(screen: View) {
        // rows is re-read on every poll, since the page or its list may not exist yet.
        idleUntil { (rows(screen)?.childCount ?: 0) > 0 }
        val list = checkNotNull(rows(screen)) { "no list in ${screen.texts()}" }
        check(list.childCount > 0) { "no rows in ${screen.texts()}" }
        // check wraps performClick's result, so a row with no click listener fails the test.
        check(list.getChildAt(0).performClick())
    }

    /** Moves the seed customer's transactions and orders into the last days, inside the list's default 3-month filter. */
    private fun recentDates() {
        // Five days before now, written as an ISO-8601 UTC instant.
        val recent = java.time.Instant.now().minus(java.time.Duration.ofDays(5)).toString()
        // Rewrites the date of every transaction and order in the store, for any customer.
        listOf("transactions", "orders").forEach { section ->
            api.server.store.list(section).forEach { it.asJsonObject.addProperty("date", recent) }
        }
    }

    @Test
    fun aTransactionIsListedAndItsDetailsShowItsProducts() {
        recentDates()
        logInToEnterprise()
        openFromMoreMenu("Transactions")
        val list = awaitScreen<EnterpriseTransactionScreen>()
        tapFirstRow(list)
        val details = awaitScreen<EnterpriseTransactionDetailsScreen>()
        idleUntil { details.texts().isNotEmpty() }
        details.awaitTexts("C-100")
    }

    @Test
    fun aFailedPaymentTriedAgainIsChargedTheTotalToTheCent() {
        // The customer's purchase of 4.99 in the last days, paid by card (100 × 4.99 as a Float is 498.99997)
        api.server.store.find("transactions", "transactionId", "7001").apply {
            // Puts transaction 7001 in the window with a total of 4.99 and ties it to order 9002.
            addProperty("date", java.time.Instant.now().minus(java.time.Duration.ofDays(5)).toString())
            addProperty("totalValue", 4.99)
            addProperty("orderId", 9002)
        }
        logInToEnterprise()
        openFromMoreMenu("Transactions")
        tapFirstRow(awaitScreen<EnterpriseTransactionScreen>())
        val details = awaitScreen<EnterpriseTransactionDetailsScreen>()
        // The details show the product line and the total.
        details.awaitTexts("Fuel 95 x30.0", "4.99")
        // While the customer looks at it, its payment fails; the screen asks for it again every second
        api.server.store.list("payments").add(JsonObject().apply {
            addProperty("id", "pay-2"); addProperty("customerId", 1); addProperty("externalId", "7001"); addProperty("externalName", "TRANSACTION")
            addProperty("type", "CHARGE"); addProperty("status", "DECLINED"); addProperty("amount", 499)
        })
        details.tapText("Try again")
        val chooser = awaitScreen<ChoosePaymentMethodScreen>()
        chooser.awaitTexts("•••• 4242")
        chooser.tapText("Pay again")
        // Keeps the store's live array, so size() in the wait sees charges added after this line.
        val charges = api.server.store.list("paymentCharges")
        idleUntil { charges.size() > 0 }
        // The retry charges the declined payment pay-2 for 499 cents. 498.99997 becomes 499 only
        // if it is rounded, not truncated to 498.
        assertEquals(listOf("pay-2" to 499L), charges.map { it.asJsonObject }.map { it["paymentId"].asString to it["amount"].asLong })
    }

    @Test
    fun anOrderIsListedAndItsDetailsShowTheDeliveryAddress() {
        recentDates()
        logInToEnterprise()
        openFromMoreMenu("Transactions")
        val list = awaitScreen<EnterpriseTransactionScreen>()
        // Clicks the second tab's view, then waits for the pager to reach page 1 before order 9001
        // is looked for.
        list.findViewById<TabLayout>(R.id.transactionTabLayout).getTabAt(1)!!.view.performClick()
        idleUntil { list.findViewById<ViewPager>(R.id.transactionViewPager).currentItem == 1 }
        list.tapText("9001")
        val order = awaitScreen<EnterpriseOrderDetailsScreen>()
        order.awaitTexts("Order ID: 9001")
        // The address is matched as part of a text, so whatever surrounds the street in the shown
        // line does not matter.
        assertTrue(order.texts().toString(), order.texts().any { it.contains("Slovenska cesta 12") })
    }

    @Test
    fun transactionsOlderThanTheDefaultThreeMonthsAreNotListed() {
        logInToEnterprise()
        openFromMoreMenu("Transactions")
        val list = awaitScreen<EnterpriseTransactionScreen>()
        // Without recentDates the seeded dates are older than three months, so the list shows its
        // empty text and no Purchase row.
        list.awaitTexts("No results found")
        assertTrue(list.texts().toString(), list.texts().none { it == "Purchase" })
    }
}
