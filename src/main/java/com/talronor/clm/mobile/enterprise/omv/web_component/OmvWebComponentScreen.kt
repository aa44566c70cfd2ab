/*
 * Shows one document for the route enum stored under OBJECT_ID in the fragment's arguments, either
 * in a WebView or, when the URL ends in ".pdf", in a paged PDF reader. inject must run before
 * render, because render reads the fragment and presenter that inject assigns. render sets up the
 * web view and its clients, then takes the route's URL from the view state and does one of three
 * things: loads it, hands it to the PDF reader, or shows the no-data panel with a retry wired to
 * the presenter. The reader gets this screen as its DownloadFile.Listener, so onSuccess and
 * onFailure finish the PDF path. The PDF adapter is closed whenever it is replaced and on
 * ON_DESTROY.
 */
package com.talronor.clm.mobile.enterprise.omv.web_component

import android.content.Context
import android.net.Uri
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract.OmvWebComponentViewState
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract.WebComponentRoutes
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract.WebComponentRoutes.*
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment.Companion.OBJECT_ID
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract.State
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import es.voghdev.pdfviewpager.library.util.FileUtil

class OmvWebComponentScreen @JvmOverloads constructor(context: Context,
                          attrs: AttributeSet? = null,
                          defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr),
        OmvWebComponentContract.OmvWebComponentScreen,
        DownloadFile.Listener, Architecture.CLMCallback {

    /**
     * Assigned in inject; reading it earlier throws UninitializedPropertyAccessException, and the
     * callbacks set up in render rely on it.
     */
    override lateinit var presenter: OmvWebComponentContract.OmvWebComponentPresenter
    /**
     * Nullable and filled from the injector in inject, so it is null until inject has run.
     */
    private var activityWrapper: ActivityWrapper? = null
    /**
     * renderPdf replaces it on every PDF render; onSuccess and updateLayout use it, so they depend
     * on renderPdf having run first.
     */
    private lateinit var remotePDFViewPager: OmvRemotePDFViewReader
    /**
     * Replaced on each successful download; the isInitialized checks skip close() until a first
     * adapter exists.
     */
    private lateinit var adapter: PDFPagerAdapter
    /**
     * Its arguments supply the route each time render runs.
     */
    private lateinit var fragment: BaseFragment

    /**
     * Calls the base injection first, then resolves the presenter through a factory keyed by this
     * screen and the fragment, and finally titles the toolbar for the route.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = context.injector().with(Pair<OmvWebComponentContract.OmvWebComponentScreen, androidx.fragment.app.Fragment>(this, fragment)).instance()
        this.fragment = fragment
        activityWrapper = context.injector().instance()
        // The non-null cast throws if the arguments or the OBJECT_ID entry are missing; routes not
        // listed here fall to else and get the empty-string title.
        val resId = when(fragment.arguments?.getSerializable(OBJECT_ID) as WebComponentRoutes) {
            POLICY -> R.string.web_component_private_policy_title
            TERMS -> R.string.web_component_terms_title
            QA -> R.string.web_component_qa
            PARTNERS -> R.string.web_component_partners
            FEEDBACK -> R.string.web_component_feedback
            DATA_PROTECTION -> R.string.web_component_data_protection
            CONSENT -> R.string.web_component_consent
            AT_LOGIN -> R.string.login_toolbar_title
            AT_ENROLLMENT -> R.string.enroll_step1_toolbar_title
            else -> R.string.empty_string
        }
        findViewById<CLMToolbar>(R.id.web_component_toolbar).apply {
            setTitle(resId)
            // BACK puts the toolbar into its back-navigation state.
            setState(State.BACK)
        }
    }

    /**
     * The route is read again before each when below, and the settings and clients are reapplied
     * on every call, so each new state replaces the previous clients.
     */
    override fun render(state: OmvWebComponentViewState) {
        prepareSettings(findViewById(R.id.web_component_web_view))
        // Only FEEDBACK turns on multiple-window support, which is what lets target=_blank links
        // and window.open reach onCreateWindow below.
        when(fragment.arguments?.getSerializable(OBJECT_ID) as WebComponentRoutes) {
            FEEDBACK -> {
                findViewById<WebView>(R.id.web_component_web_view).settings.setSupportMultipleWindows(true)
            }
            else -> {}
        }
        when(fragment.arguments?.getSerializable(OBJECT_ID) as WebComponentRoutes) {
            AT_LOGIN -> {
                // For AT_LOGIN, a URL containing "/at-token" is intercepted and the navigation is
                // cancelled by returning true.
                findViewById<WebView>(R.id.web_component_web_view).webViewClient = object :WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // The token callback is handed to the presenter instead of being loaded
                        return if (request?.url.toString().contains("/at-token")) {
                            // The !! cannot fail here: with a null request the checked string is
                            // "null", which has no "/at-token", so this branch runs only for a
                            // real request.
                            presenter.sendRequest(request!!)
                            true
                        } else {
                            // The default implementation returns false, so the web view loads
                            // every other URL itself.
                            super.shouldOverrideUrlLoading(view, request)
                        }

                    }
                }
            }
            else -> findViewById<WebView>(R.id.web_component_web_view).webViewClient = WebViewClient()
        }
        // One chrome client serves all routes: it drives the progress bar, routes file picking to
        // the presenter and creates child windows for FEEDBACK.
        findViewById<WebView>(R.id.web_component_web_view).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                findViewById<ProgressBar>(R.id.web_component_progress_bar).progress = newProgress
                // The bar is hidden at 100 but never shown again here; only showProgress with
                // isLoading true makes it visible again.
                if(newProgress == 100){
                    findViewById<ProgressBar>(R.id.web_component_progress_bar).visibility = GONE
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // Returning true tells WebView the app owns the request, so startFileActivity must
                // eventually deliver a value to filePathCallback.
                presenter.webController.startFileActivity(filePathCallback)
                return true
            }

            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                when(fragment.arguments?.getSerializable(OBJECT_ID) as WebComponentRoutes) {
                    FEEDBACK -> {
                        // The child WebView is attached under the parent view and handed back
                        // through the WebViewTransport carried in resultMsg; sendToTarget
                        // completes the hand-off.
                        val newWebView = WebView(context)
                        view?.addView(newWebView)
                        val transport = resultMsg?.obj as WebView.WebViewTransport?
                        transport?.webView = newWebView
                        resultMsg?.sendToTarget()
                        newWebView.webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(
                                view: WebView?,
                                request: WebResourceRequest?
                            ): Boolean {
                                // Links opened in a new window are shown in the screen's web view
                                request?.url?.let {
                                    findViewById<WebView>(R.id.web_component_web_view).loadUrl(it.toString())
                                }
                                // Returning true for every request stops the child view from
                                // navigating on its own.
                                return true
                            }
                        }
                        return true
                    }
                    else -> {
                        // For every other route the default returns false, so no new window is
                        // created.
                        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                    }
                }
            }


        }
        when(fragment.arguments?.getSerializable(OBJECT_ID) as WebComponentRoutes) {
            // Every document route follows the same pattern. An empty URL shows the no-data panel.
            // A URL ending in ".pdf", matched case-insensitively, goes to renderPdf, so
            // "…/policy.PDF" counts. Any other URL loads in the web view.
            POLICY -> {
                if(state.privacyPolicyUrl.isNotEmpty()){
                    if(state.privacyPolicyUrl.endsWith(".pdf", ignoreCase = true)){
                        renderPdf(state.privacyPolicyUrl)
                    }else{
                        showWebView()
                        findViewById<WebView>(R.id.web_component_web_view).loadUrl(state.privacyPolicyUrl)
                    }
                }else{
                    showNoDataView(state)
                    // setOnClickListener replaces the earlier listener, so repeated renders leave
                    // one retry action, bound to this route's presenter method.
                    findViewById<CLMButton>(R.id.web_component_no_data_view_retry).setOnClickListener {
                        presenter.retryUpdatePrivacyPolicyUrl()
                    }
                }
            }
            TERMS -> {
                if(state.termsAndConditionsUrl.isNotEmpty()){
                    if(state.termsAndConditionsUrl.endsWith(".pdf", ignoreCase = true)){
                        renderPdf(state.termsAndConditionsUrl)
                    }else{
                        showWebView()
                        findViewById<WebView>(R.id.web_component_web_view).loadUrl(state.termsAndConditionsUrl)
                    }
                }else{
                    showNoDataView(state)
                    findViewById<CLMButton>(R.id.web_component_no_data_view_retry).setOnClickListener {
                        presenter.retryUpdateTermsUrl()
                    }
                }
            }
            QA -> {
                if(state.qaUrl.isNotEmpty()){
                    if(state.qaUrl.endsWith(".pdf", ignoreCase = true)){
                        renderPdf(state.qaUrl)
                    }else{
                        showWebView()
                        findViewById<WebView>(R.id.web_component_web_view).loadUrl(state.qaUrl)
                    }
                }else{
                    showNoDataView(state)
                    findViewById<CLMButton>(R.id.web_component_no_data_view_retry).setOnClickListener {
                        presenter.retryUpdateQAUrl()
                    }
                }
            }
            PARTNERS -> {
                if(state.partnersUrl.isNotEmpty()){
                    if(state.partnersUrl.endsWith(".pdf", ignoreCase = true)){
                        renderPdf(state.partnersUrl)
                    }else{
                        showWebView()
                        findViewById<WebView>(R.id.web_component_web_view).loadUrl(state.partnersUrl)
                    }
                }else{
                    showNoDataView(state)
                    findViewById<CLMButton>(R.id.web_component_no_data_view_retry).setOnClickListener {
                        presenter.retryPartnersUrl()
                    }
                }
            }
            FEEDBACK -> {
                if(state.feedbackUrl.isNotEmpty()){
                    if(state.feedbackUrl.endsWith(".pdf", ignoreCase = true)){
                        renderPdf(state.feedbackUrl)
                    }else{
                        showWebView()
                        findViewById<WebView>(R.id.web_component_web_view).loadUrl(state.feedbackUrl)
                    }
                }else{
                    showNoDataView(state)
                    findViewById<CLMButton>(R.id.web_component_no_data_view_retry).setOnClickListener {
                        presenter.retryUpdateFeedbackUrl()
                    }
                }
            }
            // Unlike the other document routes, this branch binds no retry listener; the retry
            // button still becomes visible through showNoDataView.
            DATA_PROTECTION -> {
                if(state.dataProtectionUrl.isNotEmpty()){
                    if(state.dataProtectionUrl.endsWith(".pdf", ignoreCase = true)){
                        renderPdf(state.dataProtectionUrl)
                    }else{
                        showWebView()
                        findViewById<WebView>(R.id.web_component_web_view).loadUrl(state.dataProtectionUrl)
                    }
                }else{
                    showNoDataView(state)
                }
            }
            CONSENT -> {
                if(state.consentUrl.isNotEmpty()){
                    if(state.consentUrl.endsWith(".pdf", ignoreCase = true)){
                        renderPdf(state.consentUrl)
                    }else{
                        showWebView()
                        findViewById<WebView>(R.id.web_component_web_view).loadUrl(state.consentUrl)
                    }
                }else{
                    showNoDataView(state)
                    findViewById<CLMButton>(R.id.web_component_no_data_view_retry).setOnClickListener {
                        presenter.retryConsentUrl()
                    }
                }
            }
            // loginAtUrl holds HTML markup, not an address: it is loaded with loadDataWithBaseURL
            // and a null base URL, and there is no ".pdf" check.
            AT_LOGIN -> {
                if(state.loginAtUrl.isNotEmpty()){
                    showWebView()
                    findViewById<WebView>(R.id.web_component_web_view).loadDataWithBaseURL(null, state.loginAtUrl, "text/html", "UTF-8", null)
                }else{
                    // While the markup is still loading, the spinner shows and the error panel and
                    // retry stay hidden, so an empty string reads as pending rather than failed.
                    if(state.isLoading){
                        showProgress(state)
                        findViewById<LinearLayout>(R.id.web_component_no_data_view).visibility = GONE
                        findViewById<CLMButton>(R.id.web_component_no_data_view_retry).visibility = GONE
                    } else {
                        showNoDataView(state)
                    }
                }
            }
            AT_ENROLLMENT -> {
                // The enrollment URL always loads in the web view, without the ".pdf" branch the
                // document routes use.
                if(state.enrollAtUrl.isNotEmpty()){
                    showWebView()
                    findViewById<WebView>(R.id.web_component_web_view).loadUrl(state.enrollAtUrl)
                }else{
                    showNoDataView(state)
                    findViewById<CLMButton>(R.id.web_component_no_data_view_retry).setOnClickListener {

                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Only prepares the reader; the pager appears once onSuccess runs, and until then the web view
     * keeps whatever visibility it had.
     */
    private fun renderPdf(url:String){
        findViewById<LinearLayout>(R.id.web_component_no_data_view).visibility = GONE
        findViewById<CLMButton>(R.id.web_component_no_data_view_retry).visibility = GONE
        // A new reader is built on each call, with this screen as its listener, so onSuccess and
        // onFailure run for this URL.
        remotePDFViewPager = OmvRemotePDFViewReader(context, url, this)
        remotePDFViewPager.setPageTransformer(true, VerticalPageTransformer())
        remotePDFViewPager.setId(R.id.pdfRoot)
    }

    /**
     * Runs on every render. File and content access are off, while JavaScript and DOM storage are
     * on for the loaded pages.
     */
    private fun prepareSettings(webView: WebView) {
        webView.settings.allowContentAccess = false
        webView.settings.allowFileAccess = false
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
    }

    /**
     * Keeps the bar in step with isLoading; it changes nothing else.
     */
    private fun showProgress(state: OmvWebComponentViewState){
        if(state.isLoading){
            findViewById<ProgressBar>(R.id.web_component_progress_bar).visibility = VISIBLE
        }else{
            findViewById<ProgressBar>(R.id.web_component_progress_bar).visibility = GONE
        }
    }

    /**
     * Leaves the progress bar and pdfRoot untouched; the chrome client hides the bar at 100%.
     */
    private fun showWebView(){
        findViewById<WebView>(R.id.web_component_web_view).visibility = VISIBLE
        findViewById<LinearLayout>(R.id.web_component_no_data_view).visibility = GONE
        findViewById<CLMButton>(R.id.web_component_no_data_view_retry).visibility = GONE
    }

    private fun showNoDataView(state: OmvWebComponentViewState) {
        // The spinner follows isLoading. A state with an empty URL and isLoading true therefore
        // shows both the spinner and the error panel.
        showProgress(state)
        findViewById<WebView>(R.id.web_component_web_view).visibility = GONE
        findViewById<LinearLayout>(R.id.web_component_no_data_view).visibility = VISIBLE
        findViewById<CLMButton>(R.id.web_component_no_data_view_retry).visibility = VISIBLE
        findViewById<LinearLayout>(R.id.web_component_no_data_view).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setBackgroundResource(R.drawable.il_error_500)
        findViewById<LinearLayout>(R.id.web_component_no_data_view).findViewById<CLMLabel>(R.id.screen_empty_view_title).setText(context.getString(R.string.web_component_no_data_title))
        findViewById<LinearLayout>(R.id.web_component_no_data_view).findViewById<CLMLabel>(R.id.screen_empty_view_description).setText(context.getString(R.string.web_component_no_data_description))
    }

    /**
     * The file name is taken from the URL and used to open the adapter. The previous adapter is
     * closed first so each download keeps only one open.
     */
    override fun onSuccess(url: String?, path: String?) {
        val fileName = FileUtil.extractFileNameFromURL(url)
        if (::adapter.isInitialized) adapter.close()
        adapter = PDFPagerAdapter(context, fileName)
        remotePDFViewPager.setAdapter(adapter)
        findViewById<WebView>(R.id.web_component_web_view).visibility = GONE
        findViewById<LinearLayout>(R.id.web_component_no_data_view).visibility = GONE
        findViewById<CLMButton>(R.id.web_component_no_data_view_retry).visibility = GONE
        findViewById<ProgressBar>(R.id.web_component_progress_bar).visibility = GONE
        // Called last, after the other views are hidden, so only the PDF pager is visible.
        updateLayout()

    }

    /**
     * Mirrors showNoDataView, but also hides pdfRoot and always hides the spinner. The retry
     * button keeps the listener from the last render.
     */
    override fun onFailure(e: java.lang.Exception?) {
        findViewById<LinearLayout>(R.id.pdfRoot).visibility = GONE
        findViewById<ProgressBar>(R.id.web_component_progress_bar).visibility = GONE
        findViewById<WebView>(R.id.web_component_web_view).visibility = GONE
        findViewById<LinearLayout>(R.id.web_component_no_data_view).visibility = VISIBLE
        findViewById<CLMButton>(R.id.web_component_no_data_view_retry).visibility = VISIBLE
        findViewById<LinearLayout>(R.id.web_component_no_data_view).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setBackgroundResource(R.drawable.il_error_500)
        findViewById<LinearLayout>(R.id.web_component_no_data_view).findViewById<CLMLabel>(R.id.screen_empty_view_title).setText(context.getString(R.string.web_component_no_data_title))
        findViewById<LinearLayout>(R.id.web_component_no_data_view).findViewById<CLMLabel>(R.id.screen_empty_view_description).setText(context.getString(R.string.web_component_no_data_description))
    }

    private fun updateLayout() {
        // Clearing the container first drops any earlier pager, so only the current one is shown.
        findViewById<LinearLayout>(R.id.pdfRoot).removeAllViews()
        findViewById<LinearLayout>(R.id.pdfRoot).visibility = VISIBLE
        // Full width with wrap-content height inside the pdfRoot container.
        findViewById<LinearLayout>(R.id.pdfRoot).addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Download progress is ignored; the progress bar follows only the web view and isLoading.
     */
    override fun onProgressUpdate(progress: Int, total: Int) {
    }

    /**
     * Called only if this view is registered as an observer of a lifecycle; it closes the last
     * open adapter.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (::adapter.isInitialized) adapter.close()
    }

    private class VerticalPageTransformer : ViewPager.PageTransformer {

        /**
         * Pages in [-1, 1] stay opaque, and translationX cancels the pager's horizontal slide so
         * the page moves vertically instead. For example, with width 1080, height 1920 and
         * position 0.5, translationX is -540 and translationY is 960. Pages beyond ±1 are made
         * transparent.
         */
        override fun transformPage(view: View, position: Float) {

            when {
                position < -1 -> {
                    view.alpha = 0f
                }
                position <= 1 -> {
                    view.alpha = 1f
                    view.translationX = view.width * -position

                    val yPosition = position * view.height
                    view.translationY = yPosition
                }
                else -> {
                    view.alpha = 0f
                }
            }
        }
    }

    companion object {
        /**
         * The navigation point that inflates screen_web_component for this screen.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_web_component)
    }

}
