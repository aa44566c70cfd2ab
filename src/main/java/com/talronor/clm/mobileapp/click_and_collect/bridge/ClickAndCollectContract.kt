/*
 * Defines the view, presenter, view model and use case roles for the click-and-collect web screen,
 * plus the state they share. The view model publishes WebBridgeState and the presenter passes it
 * to the view's render. The view then hands its WebView back to the presenter so the presenter can
 * attach the JavaScript bridge.
 */
package com.talronor.clm.mobileapp.click_and_collect.bridge

import android.webkit.WebView
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.location.data.model.Location
import com.talronor.clm.mobileapp.payments.data.model.PaymentMethod
import io.reactivex.Single

interface ClickAndCollectContract {

    interface ClickAndCollectView : Architecture.Screen<ClickAndCollectPresenter>, BaseView {
        fun render(state: WebBridgeState)
    }

    interface ClickAndCollectPresenter : Architecture.Presenter {

        var locationId: Long

        fun navigateToDetails(locationId: Long)
        fun navigateToPaymentMethod()
        fun onPreviousScreen()
        fun addWebBridge(webViewBridge: WebView, state: WebBridgeState)
    }

    interface ClickAndCollectViewModel : Architecture.ViewModel<WebBridgeState>

    interface ClickAndCollectUseCase : Architecture.UseCase {
        fun fetchAuthToken(): Single<TokenModel>
        fun getLocation(locationId: Long): Location?
        fun getPaymentMethod(): List<PaymentMethod>
    }

    /**
     * Only url is required. The empty token default keeps the view from loading the page until a
     * token has been set.
     */
    data class WebBridgeState(
        val url: String,
        val nameLocation: String = "",
        val locationId: Long = 0L,
        val token: String = "",
        val paymentMethods: List<PaymentMethod> = listOf(),
        val location: Location? = null
    )

    companion object {
        const val CLICK_AND_COLLECT = "CLICK_AND_COLLECT"
        const val PARAMETER_PUBLIC_COLLECT_URL = "PUBLIC_COLLECT_URL"
    }
}
