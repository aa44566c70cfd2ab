/*
 * Runs the lottery flow from the more menu: list, details and code entry. The store's
 * lotteryEntries are read back to see which codes were registered. A wrong code is entered first
 * and a valid one after, on the same enter-code screen, so the test also shows the screen still
 * accepts a code after a rejection.
 */
package com.talronor.clm.mobile.enterprise.redemption

import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.logInToEnterprise
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobile.enterprise.openFromMoreMenu
import com.talronor.clm.mobile.enterprise.shownScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.lottery.presentation.LotteriesScreen
import com.talronor.clm.mobileapp.redemption.lottery.presentation.LotteryDetailsScreen
import com.talronor.clm.mobileapp.redemption.lottery.presentation.LotteryEnterCodeScreen
import com.talronor.clm.mobileapp.redemption.lottery.presentation.LotteryRegisteredScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Lotteries from the enterprise program's more menu: the list, a lottery's details and a code registered for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseLotteryTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * Coupon codes of every stored entry, for any customer and lottery.
     */
    private fun entries() = api.server.store.list("lotteryEntries").map { it.asJsonObject["couponCode"].asString }

    @Test
    fun theLotteriesAreListedAndACodeIsRegisteredForTheOpenOneOnceItIsValid() {
        logInToEnterprise()
        openFromMoreMenu("Lotteries title")
        val lotteries = awaitScreen<LotteriesScreen>()
        // The open lottery shows its validity date and the ended one its end date, both in
        // day/month/year form.
        lotteries.awaitTexts("Summer lottery", "Lottery valid 31/12/2099", "Spring lottery", "Lottery ended 01/01/2021")
        lotteries.tapText("Summer lottery")

        val details = awaitScreen<LotteryDetailsScreen>()
        details.awaitTexts("Summer lottery", "Win a bike")
        details.tap(R.id.lotteryDetailsEnterCodeButton)

        val enterCode = awaitScreen<LotteryEnterCodeScreen>()
        enterCode.type(R.id.code, "WRONG-0000")
        enterCode.tap(R.id.lotteryEnterCodeButton)
        // Runs 1500 ms so a rejection can settle. The screen must still be the enter-code one, and
        // the store must hold no entry.
        idleUntil(1500) { false }
        assertTrue(shownScreen() is LotteryEnterCodeScreen)
        assertTrue(entries().isEmpty())

        enterCode.type(R.id.code, "SUMMER-2222")
        enterCode.tap(R.id.lotteryEnterCodeButton)
        awaitScreen<LotteryRegisteredScreen>()
        // Exactly one entry, the valid code.
        assertEquals(listOf("SUMMER-2222"), entries())
    }
}
