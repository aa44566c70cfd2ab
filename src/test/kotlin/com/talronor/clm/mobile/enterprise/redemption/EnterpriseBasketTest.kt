/*
 * Takes rewards through the basket end to end: put in the basket from the reward's details,
 * checked out from the more menu's basket, given a new delivery address and ordered. Each test
 * then reads the rule's store to check point debits, card charges or a payment's status.
 * openSummary, chooseNewDeliveryAddress and orderFromTheBasket run in that order, each waiting on
 * the screen the one before leaves shown. The provider declines charges unless a test calls
 * PaymentsEndpoints.providerAcceptsCharges. Where that call happens, before login or after a
 * decline, decides which charges succeed.
 */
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
import androidx.recyclerview.widget.RecyclerView
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobile.enterprise.enterpriseActivity
import com.talronor.clm.mobile.enterprise.omv.location.find
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogScreen
import com.talronor.clm.mobileapp.core.util.components.CLMRadioButton
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.R as PaymentsR
import com.talronor.clm.mobileapp.payments.presentation.addpayment.AddPaymentScreen
import com.talronor.clm.mobileapp.payments.presentation.choosepaymentmethod.ChoosePaymentMethodScreen
import com.talronor.clm.stub.api.PaymentsEndpoints
import com.talronor.clm.stub.payment.PaymentProviderDelegate
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobileapp.member.presentation.address.AddressDetailsScreen
import com.talronor.clm.mobileapp.member.presentation.address.AddressSelectScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The basket of the enterprise program: a reward put in from its details, ordered from the more menu's basket, and paid for when it has a money price (charged again to another card after a decline; a card added from the summary). */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseBasketTest {
    @get:Rule
    val api = StubApiRule(realSpinnerSelection = true)

    /** Puts [reward] in the basket from its details with the price plan [plan], then opens the summary of the more menu's basket. */
    private fun openSummary(reward: String, plan: String): BasketSummaryScreen {
        tapMenu("Rewards title")
        awaitScreen<CLMCoordinatorLayout>().tapText(reward)
        val details = awaitScreen<RewardDetailsScreen>()
        // Each price plan view carries its plan code as a tag. Waiting for the tag makes sure the
        // plans have loaded before the click picks the one the test charges, such as PP-WASH-CARD.
        idleUntil { details.findViewWithTag<View>(plan) != null }
        details.findViewWithTag<View>(plan).performClick()
        details.tap(R.id.rewardDetailsBuyButton)
        // Runs the app for 1500 ms with no condition, so the add-to-basket request can finish
        // before the basket is opened.
        idleUntil(1500) { false }

        openFromMoreMenu("Basket title")
        val basket = awaitScreen<BasketCheckoutScreen>()
        // Seeing the reward's name confirms that the basket holds the item just added before
        // checkout.
        basket.awaitTexts(reward)
        basket.tap(R.id.basketCheckoutButton)
        // The screen type is inferred from the return type, so this waits for a
        // BasketSummaryScreen.
        return awaitScreen()
    }

    /** Adds a delivery address from the summary's address row, typed on the address details, and chooses it. */
    private fun chooseNewDeliveryAddress(summary: BasketSummaryScreen) {
        // The address row shows either an empty-state view or a change button. The empty view is
        // clicked when it is shown, otherwise the change button, so the helper works whether or
        // not an address is already set.
        val row = summary.findViewById<View>(R.id.basketSummaryAddressLayout)
        (row.findViewById<View>(R.id.basketSummaryEmpty).takeIf { it.isShown } ?: row.findViewById(R.id.basketSummaryOptionItemChangeButton)).performClick()
        awaitScreen<AddressSelectScreen>().tapText("Add address")
        val details = awaitScreen<AddressDetailsScreen>()
        details.type(R.id.addressAddName, "Anna")
        details.type(R.id.addressAddAddress, "Trubarjeva")
        details.type(R.id.addressAddHouseNumber, "7")
        details.type(R.id.addressAddCity, "Ljubljana")
        details.type(R.id.addressAddPostCode, "1000")
        details.tap(R.id.addressAddButton)
        val addresses = awaitScreen<AddressSelectScreen>()
        // The select list joins name, street with house number, and city. The summary below shows
        // the same address without the house number.
        addresses.tapText("Anna, Trubarjeva 7 Ljubljana")
        addresses.tap(R.id.addressSelectDoneButton)
        awaitScreen<BasketSummaryScreen>().awaitTexts("Anna, Trubarjeva Ljubljana")
    }

    /** Orders the basket with [reward] in it, to a new delivery address, once its summary lets the customer order. */
    private fun orderFromTheBasket(reward: String, plan: String) {
        chooseNewDeliveryAddress(openSummary(reward, plan))
        val summary = awaitScreen<BasketSummaryScreen>()
        // The order button is enabled only once the summary has what it needs. The assertion's
        // message dumps the summary's texts if the button never enables.
        idleUntil { summary.findViewById<View>(R.id.basketSummaryOrderButton).isEnabled }
        assertTrue(summary.texts().toString(), summary.findViewById<View>(R.id.basketSummaryOrderButton).isEnabled)
        summary.tap(R.id.basketSummaryOrderButton)
    }

    /** Taps the radio button of the chooser's row that shows [card]. */
    private fun chooseCard(chooser: View, card: String) {
        // Waits for the card's text, then takes the row that is a direct child of a RecyclerView
        // and shows that card. The error lists the chooser's texts when no row matches.
        idleUntil { chooser.texts().contains(card) }
        val row = chooser.find { it.parent is RecyclerView && it.texts().contains(card) } ?: error("no $card in ${chooser.texts()}")
        // The click goes to the radio button inside CLMRadioButton rather than to the row itself.
        row.findViewById<CLMRadioButton>(PaymentsR.id.choosePaymentRadioButton).radioButton.performClick()
    }

    @Test
    fun aRewardPutInTheBasketIsOrderedAndItsPointsDebited() {
        logInToEnterprise()
        orderFromTheBasket("Coffee mug", "PP-MUG")
        // Allows up to 10000 for the order to reach the confirmation. If it does not, the
        // assertion's message names the screen shown instead.
        idleUntil(10000) { shownScreen() is BasketConfirmationScreen }
        assertTrue(shownScreen()?.javaClass?.simpleName, shownScreen() is BasketConfirmationScreen)
        // Only point transactions carrying an orderId come from orders. The mug's plan must
        // produce exactly one of them, debiting 40 points.
        val debits = api.server.store.list("pointTransactions").map { it.asJsonObject }.filter { it.has("orderId") }
        assertEquals(listOf(-40L), debits.map { it["points"].asLong })
    }

    @Test
    fun aDeclinedPaymentIsShownAndChargedAgainToTheCardTheCustomerChooses() {
        logInToEnterprise()
        // The summary loads the cards; CREATE_PAYMENT_SCREEN creates the order's payment and charges the default card
        orderFromTheBasket("Car wash", "PP-WASH-CARD")
        // The provider declines: the processing screen fetches the payment's status and the decline dialog shows
        val declined = awaitScreen<StatusDialogScreen>()
        declined.awaitTexts("Payment failed", "Your card was declined.")
        // One charge to pm-1 for 1250 cents, the 12.50 € cash price of this plan that the last
        // test sees on the summary.
        assertEquals(listOf("pm-1" to 1250L), charges())
        // After the decline the order's payment is stored with externalName REDEMPTION and status
        // requires_payment_method.
        assertEquals("REDEMPTION" to "requires_payment_method", payment().let { it["externalName"].asString to it["status"].asString })

        declined.tapText("Try again")
        val chooser = awaitScreen<ChoosePaymentMethodScreen>()
        // Accepting is switched on only after the first decline, so the retry is the one that
        // succeeds.
        PaymentsEndpoints.providerAcceptsCharges(api.server)
        chooseCard(chooser, "•••• 4444")
        chooser.tapText("Pay again")
        // Polls until the retry's charge is stored. The first charge to pm-1 stays, and the same
        // 1250 goes to pm-3, the method the chooser shows as •••• 4444.
        idleUntil { charges().size == 2 }
        assertEquals(listOf("pm-1" to 1250L, "pm-3" to 1250L), charges())
        assertEquals("succeeded", payment()["status"].asString)
    }

    @Test
    fun anOrderThatTheProviderChargesEndsOnTheConfirmation() {
        // Switched on before login, so the very first charge succeeds and the order goes straight
        // to the confirmation.
        PaymentsEndpoints.providerAcceptsCharges(api.server)
        logInToEnterprise()
        orderFromTheBasket("Car wash", "PP-WASH-CARD")
        awaitScreen<BasketConfirmationScreen>()
        assertEquals(listOf("pm-1" to 1250L), charges())
        assertEquals("succeeded", payment()["status"].asString)
    }

    @Test
    fun aPriceWithCentsIsChargedToTheCent() {
        PaymentsEndpoints.providerAcceptsCharges(api.server)
        // Rewrites the money price of RW-WASH's card plan in the store before login, so the app
        // loads 19.99. The charge must come out as exactly 1999 cents, with no cent lost when
        // 19.99 is turned into whole cents.
        api.server.store.find("rewards", "code", "RW-WASH").getAsJsonArray("pricePlans")
            .first { it.asJsonObject["code"].asString == "PP-WASH-CARD" }.asJsonObject.addProperty("money", 19.99)
        logInToEnterprise()
        orderFromTheBasket("Car wash", "PP-WASH-CARD")
        awaitScreen<BasketConfirmationScreen>()
        assertEquals(listOf("pm-1" to 1999L), charges())
    }

    @Test
    fun aCardAddedFromTheBasketSummaryShowsThereOnceChosen() {
        logInToEnterprise()
        // The payment methods screen loads the provider's merchant, which adding a card needs
        openFromMoreMenu("Payment methods")
        // Waiting for both cards makes sure the payment screen finished its loading before the
        // test moves on.
        awaitScreen<PaymentListScreen>().awaitTexts("•••• 4242", "•••• 4444")
        chooseNewDeliveryAddress(openSummary("Car wash", "PP-WASH-CARD"))
        val summary = awaitScreen<BasketSummaryScreen>()
        // Before any change, the summary shows the default card 4242.
        summary.awaitTexts("Basket payment description 4242 VISA")
        // Both option rows use the same change button id, so the button is looked up inside the
        // payment row.
        summary.findViewById<View>(R.id.basketSummaryPaymentLayout).findViewById<View>(R.id.basketSummaryOptionItemChangeButton).performClick()

        awaitScreen<ChoosePaymentMethodScreen>().tapText("Add payment method")
        val add = awaitScreen<AddPaymentScreen>()
        // Waits for the provider's type tag, as in the payments test, before the delegate is
        // answered and the button tapped.
        idleUntil { add.texts().contains(PaymentProviderDelegate.TYPE_TAG) }
        (enterpriseActivity().injector().kodein.instance<PaymentContract.PaymentDelegate>() as PaymentProviderDelegate).answerNextWith("pm_visa_1881")
        add.tap(PaymentsR.id.stripeButton)
        // Once the card is added, the app returns to the chooser, where the new card must be
        // chosen before Done.
        val chooser = awaitScreen<ChoosePaymentMethodScreen>()
        chooseCard(chooser, "•••• 1881")
        chooser.tap(PaymentsR.id.doneButton)
        // The summary now describes the card just added instead of the default.
        awaitScreen<BasketSummaryScreen>().awaitTexts("Basket payment description 1881 VISA")
    }

    @Test
    fun anOrderWithAMoneyPriceCannotBePlacedWithoutACard() {
        // Removes customer 1's cards from the live store array. filter builds a separate list
        // first, so removing from the array does not disturb the loop.
        val cards = api.server.store.list("paymentMethods")
        cards.filter { it.asJsonObject["customerId"].asLong == 1L }.forEach { cards.remove(it) }
        logInToEnterprise()
        chooseNewDeliveryAddress(openSummary("Car wash", "PP-WASH-CARD"))
        val summary = awaitScreen<BasketSummaryScreen>()
        // With no card, the payment row shows only its title next to the cash price.
        summary.awaitTexts("Basket payment", "Basket cash 12.50 €")
        // Runs 1500 ms more, so the button is checked after the summary has settled rather than
        // right after the texts appear.
        idleUntil(1500) { false }
        assertFalse(summary.texts().toString(), summary.findViewById<View>(R.id.basketSummaryOrderButton).isEnabled)
    }

    /**
     * Each stored charge as its payment method id paired with its amount, in store order.
     */
    private fun charges() = api.server.store.list("paymentCharges").map { it.asJsonObject }
        .map { it["paymentMethodId"].asString to it["amount"].asLong }

    /** The payment of the order placed in the test (the seed holds one of order 5001). */
    private fun payment() = api.server.store.list("payments").map { it.asJsonObject }.single { it["externalId"].asString != "5001" }
}
