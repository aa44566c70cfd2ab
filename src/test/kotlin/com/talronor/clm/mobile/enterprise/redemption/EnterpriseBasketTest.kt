package com.talronor.clm.mobile.enterprise.redemption

import android.view.View
import android.widget.RadioGroup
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The basket of the enterprise program: a reward put in from its details, then ordered from the more menu's basket. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseBasketTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun aRewardPutInTheBasketIsOrderedAndItsPointsDebited() {
        logInToEnterprise()
        tapMenu("Rewards title")
        awaitScreen<CLMCoordinatorLayout>().tapText("Coffee mug")
        val details = awaitScreen<RewardDetailsScreen>()
        idleUntil { details.findViewById<RadioGroup>(R.id.rewardDetailsPricePlansRadioGroup).childCount > 0 }
        details.findViewById<RadioGroup>(R.id.rewardDetailsPricePlansRadioGroup).getChildAt(0).performClick()
        details.tap(R.id.rewardDetailsBuyButton)
        idleUntil(1500) { false }

        openFromMoreMenu("Basket title")
        val basket = awaitScreen<BasketCheckoutScreen>()
        basket.awaitTexts("Coffee mug")
        basket.tap(R.id.basketCheckoutButton)
        val summary = awaitScreen<BasketSummaryScreen>()
        idleUntil { summary.findViewById<View>(R.id.basketSummaryOrderButton).isEnabled }
        summary.tap(R.id.basketSummaryOrderButton)
        idleUntil(10000) { shownScreen() is BasketConfirmationScreen }
        assertTrue(shownScreen()?.javaClass?.simpleName, shownScreen() is BasketConfirmationScreen)
        val debits = api.server.store.list("pointTransactions").map { it.asJsonObject }.filter { it.has("orderId") }
        assertEquals(listOf(-40L), debits.map { it["points"].asLong })
    }
}
