/*
 * Runs the whole EnterpriseApplication against the stub API, from login to the click-and-collect
 * web page. It first opens the payment methods so the customer's two cards are fetched and stored,
 * then goes back. Next it opens the more menu's click-and-collect row and picks a shop from the
 * list tab. It waits for the WebView to load, then calls the JavaScript interface registered as
 * "AndroidBridge" directly. It checks the token, the cards and the shop handed to the page, and
 * that navigate opens the shop's details.
 */
package com.talronor.clm.mobileapp.click_and_collect.bridge

import android.webkit.WebView
import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.enterpriseActivity
import com.talronor.clm.mobileapp.payments.presentation.paymentlist.PaymentListScreen
import com.talronor.clm.mobile.enterprise.logInToEnterprise
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.openFromMoreMenu
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.location.allowLocation
import com.talronor.clm.mobileapp.location.details.LocationDetailsScreen
import com.talronor.clm.mobileapp.location.listTab
import com.talronor.clm.mobileapp.location.main.LocationScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The click & collect shop: the more menu's row, a shop picked from the list, its web page and the bridge the page calls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class)
class ClickAndCollectTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun aShopPickedFromTheMoreMenuOpensItsPageWhichGetsTheTokenTheCardsAndTheShop() {
        allowLocation()
        val activity = logInToEnterprise()
        // The customer's cards, as a visit to the payment methods stores them
        openFromMoreMenu(activity.getString(R.string.labels_cma_payments_title))
        // Each card appears as the identifier text formatted with its last four digits. Waiting
        // for both texts shows that the list has loaded.
        awaitScreen<PaymentListScreen>().awaitTexts(activity.getString(R.string.labels_cma_payments_card_identifier, "4242"),
            activity.getString(R.string.labels_cma_payments_card_identifier, "4444"))
        enterpriseActivity().onBackPressed()
        openFromMoreMenu("Click and collect")
        val shops = awaitScreen<LocationScreen>()
        shops.awaitTexts("Click and Collect")
        shops.listTab().tapText("Riverside Store")

        val webView = awaitScreen<ClickAndCollectScreen>().findViewById<WebView>(R.id.webViewBridge)
        // The page loads once both the token and the shop's address have arrived
        idleUntil { shadowOf(webView).lastLoadedUrl == "https://shop.example.com/collect" }
        // idleUntil returns without failing when its 5000 ms run out, so this assertion is what
        // fails if the page never loaded.
        assertEquals("https://shop.example.com/collect", shadowOf(webView).lastLoadedUrl)
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidBridge") as CLMWebAppInterface
        // The token comes as "Bearer <token>". Without the prefix it is the raw access token by
        // which the stub store looks up customers.
        assertTrue(api.server.store.customerByAccessToken(bridge.getAuthToken().removePrefix("Bearer ")) != null)
        // The JSON itself is the assertion message, so a failure shows what the page received.
        assertTrue(bridge.getMops(), bridge.getMops().contains("\"last4\":\"4242\"") && bridge.getMops().contains("\"last4\":\"4444\""))
        assertTrue(bridge.getLocation(), bridge.getLocation().contains("Riverside Store"))

        // The page's link to the shop's details
        bridge.navigate()
        awaitScreen<LocationDetailsScreen>().awaitTexts("Riverside Store", "Store by the river.")
    }
}
