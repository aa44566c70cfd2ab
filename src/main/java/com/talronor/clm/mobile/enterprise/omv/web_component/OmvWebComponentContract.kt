/*
 * Declares the contract for the web-component and help screens: routes, view-state classes, string
 * codes, and the screen, view model, presenter, use case and repository interfaces. Screens
 * implement render or displayHtml and are tied to their presenter through Architecture.Screen.
 * View models expose one state type each through Architecture.ViewModel. The use case and
 * repository share one pair of signatures: one reads a component by code as a stream, the other
 * refreshes it as a Completable.
 */
package com.talronor.clm.mobile.enterprise.omv.web_component

import android.webkit.WebResourceRequest
import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.OmvWebComponentDataContract
import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.OmvWebComponentDataContract.OmvWebComponent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.Serializable

interface OmvWebComponentContract {

    /**
     * Routes implement Serializable so a route object can be stored or passed in serialized form.
     */
    sealed class OmvWebComponentRoute: Serializable {
        object OmvHomeRoute: OmvWebComponentRoute()
    }

    sealed class OmvHelpComponentRoute: Serializable {
        object OmvHelpContactRoute: OmvHelpComponentRoute()
        /**
         * The route carries the category string it opens.
         */
        class OmvHelpCategoryRoute(val category: String): OmvHelpComponentRoute()
        class OmvHelpArticleRoute(val articleId: String): OmvHelpComponentRoute()
    }


    /**
     * Immutable state for the web-component screen, so changes are made by building a new
     * instance, for example with copy(). Every URL field defaults to an empty string except
     * dataProtectionUrl, which has a fixed default address. Both terms contents default to null.
     */
    data class OmvWebComponentViewState(
        val b2cTermsContent: OmvWebComponentDataContract.OmvWebComponent? = null,
        val b2bTermsContent: OmvWebComponentDataContract.OmvWebComponent? = null,
        val termsAndConditionsUrl: String = "",
        val privacyPolicyUrl: String = "",
        val qaUrl: String = "",
        val partnersUrl: String = "",
        val feedbackUrl: String = "",
        val consentUrl: String = "",
        val loginAtUrl: String = "",
        val enrollAtUrl: String = "",
        val dataProtectionUrl: String = "https://www.fuelstation.example/sk-sk/o-nas/ochrana-udajov",
        val isLoading: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ): BaseViewModel.ApplicationViewState

    /**
     * helpItems defaults to null, not to an empty list.
     */
    data class OmvHelpViewState(
        val title: String = "",
        val helpItems: List<OmvHelpComponentItem>? = null
    )

    data class OmvHelpArticleViewState(
        val article: OmvWebComponentDataContract.OmvWebComponentAttributes? = null
    )

    /**
     * title has no default, so every item must be built with one. type defaults to CATEGORY when
     * not given.
     */
    data class OmvHelpComponentItem(
        val id: String = "",
        val type: OmvHelpComponentItemType = OmvHelpComponentItemType.CATEGORY,
        val title: String,
        val description: String? = null
    )

    /**
     * String codes and keys shared by the implementations of these interfaces. The constants are
     * plain strings, so a mistyped value only fails at run time.
     */
    companion object {
        const val MOBILE_AGREEMENT_CONSENT_LOCAL_LANG = "MOBILE_AGREEMENT_CONSENT_LOCAL_LANGUAGE"
        const val MOBILE_AGREEMENT_CONSENT_EN = "MOBILE_AGREEMENT_CONSENT_EN"
        const val MOBILE_PARTNER_ENROLLMENT_WEBSITE = "MOBILE_PARTNER_ENROLLMENT_WEBSITE"
        const val INVITATION = "MOBILE_PROGRAM_INVITATION_TEXT"
        const val GEOFENCE_MESSAGE = "MOBILE_GEOFENCE_LOCAL_NOTIFICATION_MESSAGE"

        const val TERMS_B2B = "PAYMENT_B2B_TERMS_AND_CONDITIONS"
        const val TERMS_B2C = "PAYMENT_B2C_TERMS_AND_CONDITIONS"

        const val HELP = "CMA_HELP"
        const val ARTICLE_TITLE = "articleTitle"
        const val ARTICLE_CATEGORY_NAME = "articleCategoryName"
        const val ARTICLE_CONTENT = "articleContent"

        const val MOBILE_QUESTIONS_AND_ANSWERS_URL = "MOBILE_QUESTIONS_AND_ANSWERS_URL"
        const val MOBILE_TERMS_AND_CONDITIONS_URL = "MOBILE_TERMS_AND_CONDITIONS_URL"
        const val MOBILE_PRIVACY_POLICY_URL = "MOBILE_PRIVACY_POLICY_URL"
        const val MOBILE_PARTNERS_LIST = "MOBILE_PARTNERS_LIST"
        const val MOBILE_DATA_PROTECTION = "MOBILE_FEEDBACK_FORM"

        const val MOBILE_PARTNERS_LIST_CS = "MOBILE_PARTNERS_LIST_CS"
        const val MOBILE_TERMS_AND_CONDITIONS_URL_CS = "MOBILE_TERMS_AND_CONDITIONS_URL_CS"
        const val MOBILE_PRIVACY_POLICY_URL_CS = "MOBILE_PRIVACY_POLICY_URL_CS"
        const val MOBILE_QUESTIONS_AND_ANSWERS_URL_CS = "MOBILE_QUESTIONS_AND_ANSWERS_URL_CS"

        const val  BG_SCHEMA = "BG_SCHEMA"
        const val  RO_SCHEMA = "RO_SCHEMA"
        const val APP_CONTACT_FORM = "APP_CONTACT_FORM"
    }

    /**
     * A SuccessResult subtype, kept separate from other results so it can be matched on its own
     * type.
     */
    class AtLoginSuccessResult : SuccessResult()

    enum class OmvHelpComponentItemType{
        CATEGORY,
        ARTICLE
    }

    /**
     * The pages the web-component screen can open. OmvWebComponentViewModel.route holds one of
     * them or null.
     */
    enum class WebComponentRoutes{
        TERMS, POLICY, QA, PARTNERS, FEEDBACK, DATA_PROTECTION, CONSENT, AT_ENROLLMENT, AT_LOGIN
    }


    interface OmvWebComponentScreen: Architecture.Screen<OmvWebComponentPresenter>, BaseView {
        fun render(state: OmvWebComponentContract.OmvWebComponentViewState)
    }

    interface OmvHelpComponentScreen: Architecture.Screen<OmvHelpComponentPresenter>, BaseView {
        fun render(state: OmvWebComponentContract.OmvHelpViewState)
        /**
         * Each emission is the current search text, so a presenter can react to every change.
         */
        fun observeSearchTextChanges(): Observable<String>
        fun observeContactClicks(): Observable<Any>
    }

    interface OmvHelpArticleScreen: Architecture.Screen<OmvHelpArticlePresenter>, BaseView {
        fun displayHtml(content: String)
    }

    /**
     * The getters return Unit, so fetched URLs come back only through OmvWebComponentViewState,
     * not as return values.
     */
    interface OmvWebComponentViewModel: Architecture.ViewModel<OmvWebComponentViewState>{
        fun getAtLoginUrl()
        fun getAtEnrollUrl()
        fun getQAUrl()
        fun getTermsUrl()
        fun getPrivacyPolicyUrl()
        fun getPartnersUrl()
        fun getFeedbackUrl()
        fun getConsentUrl()
        /**
         * Takes the WebView's request as it is and returns nothing, so any outcome must come back
         * through state.
         */
        fun loginAt(request: WebResourceRequest)
        val route: OmvWebComponentContract.WebComponentRoutes?
    }

    interface OmvHelpComponentViewModel: Architecture.ViewModel<OmvHelpViewState>{
        fun queryArticles(query: String)
        fun refreshNoQueryData()
    }

    interface OmvHelpArticleViewModel: Architecture.ViewModel<OmvHelpArticleViewState>

    /**
     * The same signatures as OmvWebComponentRepository. getWebComponentsByCode emits the component
     * for a code wrapped in ClmOptional. updateWebComponentsByCode signals only completion or
     * error.
     */
    interface OmvWebComponentUseCase{
        fun getWebComponentsByCode(code: String): Observable<ClmOptional<OmvWebComponent>>
        fun updateWebComponentsByCode(code: String): Completable
    }

    interface OmvWebComponentRepository: Architecture.LocalRepository{
        fun getWebComponentsByCode(code: String): Observable<ClmOptional<OmvWebComponent>>
        fun updateWebComponentsByCode(code: String): Completable
    }

    /**
     * Each retry method re-runs the load of one URL. sendRequest forwards a WebResourceRequest,
     * and webController is exposed as a read-only property.
     */
    interface OmvWebComponentPresenter: Architecture.Presenter {
        fun retryConsentUrl()
        fun retryPartnersUrl()
        fun retryUpdateFeedbackUrl()
        fun retryUpdatePrivacyPolicyUrl()
        fun retryUpdateQAUrl()
        fun retryUpdateTermsUrl()
        val webController: OmvWebController
        fun sendRequest(request: WebResourceRequest)
    }

    interface OmvHelpArticlePresenter: Architecture.Presenter {

    }

    interface OmvHelpComponentPresenter: Architecture.Presenter {
        /**
         * Receives the whole item, so the handler can branch on its type and use its id.
         */
        fun onHelpItemClicked(helpItem: OmvHelpComponentItem)
        fun sendAnalytics()
    }
}
