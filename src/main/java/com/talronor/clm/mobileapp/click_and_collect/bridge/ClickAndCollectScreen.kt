/*
 * Hosts the click-and-collect web page in a WebView and loads it once the state carries a token.
 * inject must run first: it obtains the presenter, enables JavaScript and installs default
 * clients. addWebBridge later replaces those clients when render loads the page. The back key
 * walks the WebView's history before leaving the screen.
 */
package com.talronor.clm.mobileapp.click_and_collect.bridge

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.AttributeSet
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.click_and_collect.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMLinearLayout
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_web_bridge.view.*

class ClickAndCollectScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CLMLinearLayout(context, attrs, defStyleAttr), ClickAndCollectContract.ClickAndCollectView {

    override lateinit var presenter: ClickAndCollectContract.ClickAndCollectPresenter

    override fun render(state: ClickAndCollectContract.WebBridgeState) {
        // Loads when nothing has loaded yet, or when the state's non-empty URL differs from the
        // current one, and only if the token is non-empty. For example, a state with a token and
        // the URL already shown does nothing.
        if ((webViewBridge.url == null || webViewBridge.url != state.url && state.url.isNotEmpty()) && state.token.isNotEmpty()) {
            presenter.addWebBridge(webViewBridge, state)
            webViewBridge.loadUrl(state.url)
        }
    }

    // Back is consumed on key down only; the matching key up still goes to the default handling.
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if(event != null) {
            if(event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                goToPreviousPage()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun goToPreviousPage() {
        if(webViewBridge.canGoBack()) {
            webViewBridge.goBack()
        } else {
            presenter.onPreviousScreen()
        }
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = injector(context)
                .with<Pair<ClickAndCollectContract.ClickAndCollectView, Fragment>>(this@ClickAndCollectScreen to fragment)
                .instance()

        webViewBridge.settings.javaScriptEnabled = true

        webViewBridge.settings.apply {
            javaScriptEnabled = true
        }
        // Remote debugging of web contents is on only in debuggable builds.
        WebView.setWebContentsDebuggingEnabled(0 != (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))

        webViewBridge.requestFocusFromTouch()
        webViewBridge.webViewClient = WebViewClient()
        webViewBridge.webChromeClient = WebChromeClient()
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_web_bridge)
    }
}
