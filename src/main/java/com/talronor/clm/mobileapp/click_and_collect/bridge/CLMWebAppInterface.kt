/*
 * Exposes methods to JavaScript in the page. They answer reads from the WebBridgeState captured
 * when the bridge was added and forward navigation requests to the presenter.
 */
package com.talronor.clm.mobileapp.click_and_collect.bridge

import android.webkit.JavascriptInterface
import com.google.gson.Gson

class CLMWebAppInterface(val state: ClickAndCollectContract.WebBridgeState, private val presenter: ClickAndCollectContract.ClickAndCollectPresenter) {

    @JavascriptInterface
    fun getAuthToken(): String {
        return state.token
    }

    @JavascriptInterface
    fun getLocation(): String {
        // Gson writes a null location as the text null, so the page must handle that case.
        return Gson().toJson(state.location)
    }

    @JavascriptInterface
    fun switchLocation() {
        presenter.onPreviousScreen()
    }

    @JavascriptInterface
    fun getMops(): String {
        return Gson().toJson(state.paymentMethods)
    }

    @JavascriptInterface
    fun initPayment(orderId: Long, returnUrl: String) {
        presenter.navigateToPaymentMethod()
    }

    @JavascriptInterface
    fun navigate() {
        presenter.navigateToDetails(state.locationId)
    }
}
