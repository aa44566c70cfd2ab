package com.talronor.clm.mobile.enterprise.omv.redemption

import android.view.View
import android.view.ViewGroup
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.home.presentation.OmvHomeScreen
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OmvRewardsTest {
    @get:Rule
    val api = StubApiRule()

    private fun View.all(id: Int): List<View> = (if (this.id == id) listOf(this) else emptyList()) +
        (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all(id) } else emptyList())

    /** From the empty basket, taps its link to the catalogue (the first link of its text). */
    private fun OmvSiActivity.openCatalogueFromTheEmptyBasket() {
        openFromMoreMenu("More basket")
        val basket = awaitScreen<OmvBasketCheckoutScreen>()
        val label = basket.findViewById<android.widget.TextView>(R.id.emptyBasketLabel)
        idleUntil { label.text is android.text.Spanned && label.isShown }
        val text = label.text as android.text.Spanned
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).minByOrNull { text.getSpanStart(it) }!!.onClick(label)
    }

    @Test
    fun catalogueFromTheBasketListsTheRewardsAndItsDetailsGoToTheBasket() {
        val activity = logInThroughScreens()
        activity.openCatalogueFromTheEmptyBasket()
        val catalogue = activity.awaitScreen<OmvRewardScreen>()
        idleUntil { "Beach towel" in catalogue.texts() }
        assertTrue(catalogue.texts().toString(), catalogue.texts().containsAll(listOf("Coffee mug", "Beach towel")))
        assertTrue(catalogue.texts().toString(), "Plant ten trees" !in catalogue.texts())
        catalogue.tapText("Coffee mug")
        val details = activity.awaitScreen<OmvRewardDetailsScreen>()
        idleUntil { "A ceramic mug" in details.texts() }
        details.tap(R.id.rewardDetailsBuyButton)
        idleUntil { details.findViewById<View>(R.id.items_in_basket_view).visibility == View.VISIBLE }
    }
}
