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
import org.robolectric.RobolectricTestRunner

/** Codes of special promotions typed on the more menu's special-promotion screen. */
@RunWith(RobolectricTestRunner::class)
class OmvCouponTest {
    @get:Rule
    val api = StubApiRule()

    private fun couponsOf(customer: Long): List<String> = api.server.store.list("memberCoupons")
        .map(JsonElement::getAsJsonObject).filter { it.get("customerId").asLong == customer }.map { it.get("name").asString }

    private fun OmvSiActivity.typePromoCode(code: String) {
        val promo = awaitScreen<OmvSpecialPromoScreen>()
        promo.tap(R.id.add_manually)
        val input = promo.findViewById<CLMEditText>(R.id.add_manually_input).editInputText
        input.setText(code)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle(3000)
    }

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
        activity.typePromoCode("summer21")
        activity.awaitScreen<OmvSpecialPromoConfirmationScreen>()
        assertTrue(couponsOf(1).contains("Summer ice cream"))
    }

    @Test
    fun anUnknownPromotionCodeIssuesNothing() {
        val activity = specialPromo()
        activity.typePromoCode("WINTER99")
        assertTrue(activity.screen() is OmvSpecialPromoScreen)
        assertFalse(couponsOf(1).contains("Summer ice cream"))
    }
}
