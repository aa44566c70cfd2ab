/*
 * Tests the basket's promo code on the running activity. basketWith walks from the more menu's
 * empty basket through the catalogue into a reward's details, and from there into a basket that
 * lists the reward. sendPromoCode types a code on the promo code screen and returns the basket
 * shown after it. Each test logs in through the screens and opens the promo code screen from the
 * basket's add or change link. It then checks the basket's texts, or the order the StubApiRule's
 * server store holds after checkout.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.tapMore
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the empty basket (more menu) through the catalogue to [reward]'s details, into the basket, and the basket shown. */
internal fun OmvSiActivity.basketWith(reward: String, description: String): OmvBasketCheckoutScreen {
    tapMore("More basket")
    // The basket has to be empty here: only its empty-basket label carries the links that lead to
    // the catalogue.
    val label = awaitScreen<OmvBasketCheckoutScreen>().findViewById<TextView>(R.id.emptyBasketLabel)
    // The label's links exist only once its text is a Spanned, so the wait keeps the code from
    // reading a plain or hidden label.
    idleUntil { label.text is Spanned && label.isShown }
    val text = label.text as Spanned
    // The earliest-starting clickable span is the first link in the text, and it is chosen by
    // start offset rather than by the order getSpans returns. The !! fails the test when the label
    // has no links.
    text.getSpans(0, text.length, ClickableSpan::class.java).minByOrNull { text.getSpanStart(it) }!!.onClick(label)
    awaitScreen<OmvRewardScreen>().tapText(reward)
    // awaitTexts waits for the description, so the details have loaded before their views are
    // read.
    val details = awaitScreen<OmvRewardDetailsScreen>().also { it.awaitTexts(description) }
    val inBasket = details.findViewById<View>(R.id.items_in_basket_view)
    // A tap before the details have their price plan adds nothing: the user taps again
    idleUntil(8000) { inBasket.visibility == View.VISIBLE || false.also { details.tap(R.id.rewardDetailsBuyButton); idleUntil(1000) { inBasket.isShown } } }
    // The in-basket indicator is the way from the details into the basket.
    inBasket.performClick()
    // This returns only once the basket lists the reward, so callers can tap its links straight
    // away.
    return awaitScreen<OmvBasketCheckoutScreen>().also { it.awaitTexts(reward) }
}

/** The basket's promo code: typed on its screen, shown on the basket, changed or cleared there, and sent with the order. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class OmvBasketPromoCodeTest {
    /**
     * The rule's stub server answers the app's API calls, and its store is what the order
     * assertions read.
     */
    @get:Rule
    val api = StubApiRule()

    /** Types [code] into the promo code screen the basket opened and sends it; the basket shows again. */
    private fun OmvSiActivity.sendPromoCode(code: String): OmvBasketCheckoutScreen {
        val promo = awaitScreen<OmvBasketPromoCodeScreen>()
        promo.type(R.id.promoCode, code)
        // After the code is sent the basket is the shown screen again; awaitScreen fails if it
        // does not come back within its timeout.
        promo.tap(R.id.sendPromoCode)
        return awaitScreen<OmvBasketCheckoutScreen>()
    }

    @Test
    fun aPromoCodeEnteredForTheBasketShowsOnTheBasketAndGoesWithTheOrder() {
        val activity = logInThroughScreens()
        val basket = activity.basketWith("Coffee mug", "A ceramic mug")
        basket.tapText(activity.getString(R.string.rewards_basket_add_promo_code))
        // The code is typed with spaces around it, and the order check below expects exactly
        // SPRING10 with no spaces.
        activity.sendPromoCode("  SPRING10 ").awaitTexts("SPRING10")

        activity.awaitScreen<OmvBasketCheckoutScreen>().tap(R.id.basketCheckoutButton)
        val summary = activity.awaitScreen<OmvBasketSummaryScreen>()
        // The order button is tapped only after the summary has enabled it.
        idleUntil { summary.findViewById<View>(R.id.basketSummaryOrderButton).isEnabled }
        summary.tap(R.id.basketSummaryOrderButton)
        activity.awaitScreen<OmvBasketConfirmationScreen>()
        // The last stored order is taken as the one just placed. Its coupons must be a JSON array
        // that holds only the trimmed code.
        val order = api.server.store.list("orders").last().asJsonObject
        assertEquals("[\"SPRING10\"]", order.get("coupons").toString())
    }

    @Test
    fun aChangedCodeReplacesTheOldOneAndAClearedCodeLeavesTheBasketWithoutOne() {
        val activity = logInThroughScreens()
        activity.basketWith("Coffee mug", "A ceramic mug").tapText(activity.getString(R.string.rewards_basket_add_promo_code))
        activity.sendPromoCode("SPRING10").awaitTexts("SPRING10")

        // With a code set, the basket is left through its change link rather than the add link.
        activity.awaitScreen<OmvBasketCheckoutScreen>().tapText(activity.getString(R.string.basket_summary_change))
        val change = activity.awaitScreen<OmvBasketPromoCodeScreen>()
        // The promo screen fills its field with the current code, and waiting first keeps the
        // assertion from reading the field before it is filled.
        idleUntil { change.findViewById<CLMEditText>(R.id.promoCode).text == "SPRING10" }
        assertEquals("SPRING10", change.findViewById<CLMEditText>(R.id.promoCode).text)
        val changed = activity.sendPromoCode("SUMMER20")
        changed.awaitTexts("SUMMER20")
        // The basket's texts are the failure message, so a failed check shows what the basket
        // listed.
        assertTrue(changed.texts().toString(), "SPRING10" !in changed.texts())

        changed.tapText(activity.getString(R.string.basket_summary_change))
        // Sending an empty code clears it: the basket shows the add link again and no longer shows
        // the old code.
        val cleared = activity.sendPromoCode("")
        cleared.awaitTexts(activity.getString(R.string.rewards_basket_add_promo_code))
        assertTrue(cleared.texts().toString(), "SUMMER20" !in cleared.texts())
    }
}
