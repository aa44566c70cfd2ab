/*
 * Runs the coupon screens under Robolectric against the StubApiRule's in-memory store, asserting
 * both what the screens show and what the store holds afterwards. Each test logs in through the
 * screens and opens a tab of the bottom menu by its index. For promotions, specialPromo reaches
 * the promo screen and typePromoCode submits a code from it. couponsOf then reads the issued
 * coupons of a customer straight from the store. Extra data, such as tyreCheck's coupon or a
 * program parameter, is added before logging in.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon

import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonElement
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.OmvCouponScreen
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.details.OmvCouponDetailsScreen
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo.OmvSpecialPromoScreen
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo.confirmation.OmvSpecialPromoConfirmationScreen
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.more.presentation.OmvMoreScreen
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.screen
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.wallet.settle
import com.talronor.clm.mobile.enterprise.omv.si.tapMenu
import com.talronor.clm.mobile.enterprise.omv.wallet.tapRow
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.google.gson.JsonObject
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.offers.shownPage
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

/** My coupons from the bottom menu, a coupon's details with its code, and codes of special promotions typed on the more menu's screen. */
@RunWith(RobolectricTestRunner::class)
class OmvCouponTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * Keeps only coupons whose customerId matches and returns their names, with duplicates kept. A
     * coupon missing customerId or name makes this throw, because Gson's get returns null.
     */
    private fun couponsOf(customer: Long): List<String> = api.server.store.list("memberCoupons")
        .map(JsonElement::getAsJsonObject).filter { it.get("customerId").asLong == customer }.map { it.get("name").asString }

    /**
     * Opens manual entry and submits the code through the keyboard's done action rather than a
     * button. The settle call comes before the caller checks the screen or the store.
     */
    private fun OmvSiActivity.typePromoCode(code: String) {
        val promo = awaitScreen<OmvSpecialPromoScreen>()
        promo.tap(R.id.add_manually)
        val input = promo.findViewById<CLMEditText>(R.id.add_manually_input).editInputText
        input.setText(code)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle(3000)
    }

    /**
     * Bottom menu index 4 leads to the more screen, which awaitScreen confirms. "Summer promo" is
     * the row's text from the stub data. The caller then expects OmvSpecialPromoScreen, which
     * typePromoCode awaits.
     */
    private fun specialPromo(): OmvSiActivity {
        val activity = logInThroughScreens()
        activity.tapMenu(4)
        settle()
        activity.awaitScreen<OmvMoreScreen>()
        settle()
        activity.screen().tapRow("Summer promo")
        return activity
    }

    @Test
    fun aTypedPromotionCodeIssuesItsCoupon() {
        val activity = specialPromo()
        // The code is typed in lower case, and the stub server accepts it as the summer promotion,
        // issuing "Summer ice cream" to customer 1.
        activity.typePromoCode("summer21")
        activity.awaitScreen<OmvSpecialPromoConfirmationScreen>()
        assertTrue(couponsOf(1).contains("Summer ice cream"))
    }

    @Test
    fun anUnknownPromotionCodeIssuesNothing() {
        val activity = specialPromo()
        // The failure is checked only after typePromoCode's settle. The screen must not move on to
        // the confirmation, and the store must gain no coupon.
        activity.typePromoCode("WINTER99")
        assertTrue(activity.screen() is OmvSpecialPromoScreen)
        assertFalse(couponsOf(1).contains("Summer ice cream"))
    }

    /** A second active coupon of Anna's, ending before her car wash. */
    private fun tyreCheck() = api.server.store.list("memberCoupons").add(JsonObject().apply {
        // The expiry 2030-06-30 falls before the car wash's 01.01.2031, so a soonest-first order
        // puts this coupon above it on the active tab.
        addProperty("id", 9010); addProperty("customerId", 1); addProperty("couponNumber", "TYRE-9010"); addProperty("status", "I")
        addProperty("expiryDate", "2030-06-30T23:59:59Z"); addProperty("name", "Free tyre check"); addProperty("description", "")
        addProperty("fileImageId", "305"); addProperty("qrCode", ""); addProperty("usageDate", "")
    })

    @Test
    @Config(qualifiers = "h2000dp")
    fun myCouponsShowEachStatusOnItsTabAndOpenWithTheirCode() {
        tyreCheck()
        // The coupon's code is shown as a QR code where the program's parameter says so
        api.server.store.list("parameters").add(JsonObject().apply { addProperty("code", "MOBILE_COUPON_AS_QR"); addProperty("value", "true") })
        // Both additions go into the store before logging in, so the app finds them when it loads
        // the customer's data.
        val activity = logInThroughScreens()
        // Index 2 of the bottom menu opens the coupon list.
        activity.tapMenu(2)
        val coupons = activity.awaitScreen<OmvCouponScreen>()
        // Active ones, the soonest to end first
        val active = coupons.shownPage().awaitTexts("Free tyre check", "Free car wash", "Valid until 01.01.2031")
        // The texts list is the failure message. Free coffee is a used coupon, so it must be
        // absent from the active tab.
        assertTrue(active.toString(), active.indexOf("Free tyre check") < active.indexOf("Free car wash") && !active.contains("Free coffee"))
        // Tabs are chosen by their localized titles, and settle lets the pager switch before the
        // shown page is read.
        coupons.tapText(coupons.context.getString(R.string.coupons_tab_used))
        settle()
        val used = coupons.shownPage().awaitTexts("Free coffee", "Used on 02.05.2021")
        assertFalse(used.toString(), used.contains("Free car wash"))
        coupons.tapText(coupons.context.getString(R.string.coupons_tab_active))
        settle()
        // Tapping the row on the active page opens the coupon's details screen.
        coupons.shownPage().tapRow("Free car wash")
        val details = activity.awaitScreen<OmvCouponDetailsScreen>()
        details.awaitTexts("Free car wash", "Valid until 01.01.2031", "One free car wash")
        // QR-WASH-9001: the coupon's type and number under its QR code
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.couponQrTypeCodeImage).visibility)
        assertEquals("9001", details.findViewById<android.widget.TextView>(R.id.couponQrNumberNumberLabel).text.toString())
        assertEquals("WASH", details.findViewById<android.widget.TextView>(R.id.couponQrTypeNumberLabel).text.toString())
    }
}
