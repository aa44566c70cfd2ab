/*
 * Routes navigation requests from the screen and its web page, and wires a WebView so the page can
 * call back into the app. The location id of each new state is kept before the view renders it.
 * addWebBridge then registers the JavaScript object and a client that decides which links stay
 * inside the WebView.
 */
package com.talronor.clm.mobileapp.click_and_collect.bridge

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.payments.PaymentContract

class ClickAndCollectPresenter(
        val view: ClickAndCollectContract.ClickAndCollectView,
        val router: Architecture.Router,
        viewModel: ClickAndCollectContract.ClickAndCollectViewModel,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<ClickAndCollectContract.WebBridgeState, ClickAndCollectContract.ClickAndCollectViewModel>(viewModel, uiEventHandler), ClickAndCollectContract.ClickAndCollectPresenter {

    override var locationId: Long = 0

    override fun onViewStateChanged(state: ClickAndCollectContract.WebBridgeState) {
        this.locationId = state.locationId
        view.render(state)
    }

    override fun onPreviousScreen() {
        router.previousScreen()
    }

    override fun navigateToDetails(locationId: Long) {
        router.nextScreen(LocationContract.LocationRoute.LocationDetailsRoute(locationId))
    }

    override fun navigateToPaymentMethod() {
        router.nextScreen(PaymentContract.PaymentRoute.PaymentMethodsRoute())
    }

    override fun addWebBridge(webViewBridge: WebView, state: ClickAndCollectContract.WebBridgeState) {
        webViewBridge.addJavascriptInterface(CLMWebAppInterface(state, this), "AndroidBridge")

        webViewBridge.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // When scheme, host and port all match, return false so the WebView loads the link
                // itself.
                if (isSameOrigin(request.url, Uri.parse(state.url))) {
                    return false
                }
                // Other links go to whatever app handles the URI. If none exists, the exception is
                // swallowed and the link is still not loaded.
                try {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
        }
    }

    /**
     * A URI without a scheme or host never matches. getPort gives -1 when no port is written, so
     * an explicit :443 does not match an implied one.
     */
    private fun isSameOrigin(first: Uri, second: Uri): Boolean {
        return first.scheme != null && first.host != null &&
                first.scheme.equals(second.scheme, ignoreCase = true) &&
                first.host.equals(second.host, ignoreCase = true) &&
                first.port == second.port
    }
}
