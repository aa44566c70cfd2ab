package com.talronor.clm.mobile.enterprise.redemption

import android.view.View
import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.logInToEnterprise
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.openFromMoreMenu
import com.talronor.clm.mobile.enterprise.shownScreen
import com.talronor.clm.mobile.enterprise.tapMenu
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.util.components.CLMCoordinatorLayout
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketCheckoutScreen
import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketConfirmationScreen
import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketSummaryScreen
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardDetailsScreen
import com.talronor.clm.mobileapp.payments.presentation.paymentlist.PaymentListScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The basket of the enterprise program: a reward put in from its details, ordered from the more menu's basket, and paid for when it has a money price. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseBasketTest {
    @get:Rule
    val api = StubApiRule()

    /** Puts [reward] in the basket from its details with the price plan [plan], then orders the more menu's basket. */
    private fun orderFromTheBasket(reward: String, plan: String) {
        tapMenu("Rewards title")
        awaitScreen<CLMCoordinatorLayout>().tapText(reward)
        val details = awaitScreen<RewardDetailsScreen>()
        idleUntil { details.findViewWithTag<View>(plan) != null }
        details.findViewWithTag<View>(plan).performClick()
        details.tap(R.id.rewardDetailsBuyButton)
        idleUntil(1500) { false }

        openFromMoreMenu("Basket title")
        val basket = awaitScreen<BasketCheckoutScreen>()
        basket.awaitTexts(reward)
        basket.tap(R.id.basketCheckoutButton)
        val summary = awaitScreen<BasketSummaryScreen>()
        idleUntil { summary.findViewById<View>(R.id.basketSummaryOrderButton).isEnabled }
        summary.tap(R.id.basketSummaryOrderButton)
    }

    @Test
    fun aRewardPutInTheBasketIsOrderedAndItsPointsDebited() {
        logInToEnterprise()
        orderFromTheBasket("Coffee mug", "PP-MUG")
        idleUntil(10000) { shownScreen() is BasketConfirmationScreen }
        assertTrue(shownScreen()?.javaClass?.simpleName, shownScreen() is BasketConfirmationScreen)
        val debits = api.server.store.list("pointTransactions").map { it.asJsonObject }.filter { it.has("orderId") }
        assertEquals(listOf(-40L), debits.map { it["points"].asLong })
    }

    @Test
    fun anOrderWithAMoneyPriceCreatesItsPaymentAndChargesTheDefaultCard() {
        logInToEnterprise()
        // The charge takes the cards the app holds, which the payment methods screen loads (the summary does not)
        openFromMoreMenu("Payment methods")
        awaitScreen<PaymentListScreen>().awaitTexts("•••• 4242", "•••• 4444")
        orderFromTheBasket("Car wash", "PP-WASH-CARD")
        // CREATE_PAYMENT_SCREEN creates the order's payment and charges the default card; PROCESSING_PAYMENT_SCREEN waits for it
        idleUntil(10000) { shownScreen()?.texts()?.contains("Waiting for the payment") == true }
        assertTrue(shownScreen()?.texts().toString(), shownScreen()?.texts()?.contains("Waiting for the payment") == true)
        assertEquals(listOf("pm-1" to 1250L), charges())
        val payment = api.server.store.list("payments").map { it.asJsonObject }.single { it["externalId"].asString != "5001" }
        assertEquals("REDEMPTION", payment["externalName"].asString)
    }

    private fun charges() = api.server.store.list("paymentCharges").map { it.asJsonObject }
        .map { it["paymentMethodId"].asString to it["amount"].asLong }
}
