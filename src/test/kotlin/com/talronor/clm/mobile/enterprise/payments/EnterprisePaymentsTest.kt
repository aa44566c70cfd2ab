/*
 * Runs the enterprise app under Robolectric against the server of StubApiRule and reads that
 * server's store back to see which cards customer 1 holds. The test logs in, opens the payment
 * list from the more menu and checks the seeded cards. It then opens the add screen and taps the
 * provider button twice. The first tap comes before the delegate from the app's injector has any
 * answer, so no card may appear. The second tap comes after answerNextWith, and a third card must
 * be appended.
 */
package com.talronor.clm.mobile.enterprise.payments

import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.logInToEnterprise
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.openFromMoreMenu
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.R
import com.talronor.clm.mobileapp.payments.presentation.addpayment.AddPaymentScreen
import com.talronor.clm.mobileapp.payments.presentation.paymentlist.PaymentListScreen
import com.talronor.clm.stub.payment.PaymentProviderDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Payment methods from the enterprise program's more menu: the customer's cards, and one added through the provider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterprisePaymentsTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * Returns the card endings of customer 1 in the order the store's paymentMethods list holds
     * them. Comparing whole lists therefore checks both which cards exist and that a new one lands
     * at the end.
     */
    private fun cards() = api.server.store.list("paymentMethods").map { it.asJsonObject }
        .filter { it["customerId"].asLong == 1L }.map { it["last4"].asString }

    @Test
    fun theCardsAreListedAndACardTheProviderAcceptsIsAdded() {
        val activity = logInToEnterprise()
        openFromMoreMenu("Payment methods")
        val list = awaitScreen<PaymentListScreen>()
        list.awaitTexts("•••• 4242", "Default", "•••• 4444")
        list.tapText("Add payment method")

        val add = awaitScreen<AddPaymentScreen>()
        // Waits until the add screen shows the delegate's type tag, so the tap reaches a screen
        // whose provider is set up.
        idleUntil { add.texts().contains(PaymentProviderDelegate.TYPE_TAG) }
        // The provider's own sheet is not shown by the stand-in: it declines unless told the card
        add.tap(R.id.stripeButton)
        // The condition is never true, so idleUntil just runs the app until the 1500 timeout,
        // giving a declined attempt time to write anything before the store is read.
        idleUntil(1500) { false }
        assertEquals(listOf("4242", "4444"), cards())

        (activity.injector().kodein.instance<PaymentContract.PaymentDelegate>() as PaymentProviderDelegate).answerNextWith("pm_visa_1881")
        // Tapped again, now with an answer queued. The wait polls the store until there is a third
        // card, and the assertion checks that 1881 follows the seeded 4242 and 4444.
        add.tap(R.id.stripeButton)
        idleUntil { cards().size == 3 }
        assertEquals(listOf("4242", "4444", "1881"), cards())
    }
}
