/*
 * Runs a five-page sign-up flow: it builds the page views and their field descriptors, checks each
 * page when its button is pressed, and turns the saved field values into one enrollment request.
 * Fields are tied together by string ids. The view reports edits through saveEnrollData into the
 * view model's state, and button presses arrive at onButtonClicked, which sends each one to a
 * per-page check that either shows errors or moves the pager on. The last page calls enroll, which
 * maps the stored values onto the request and applies per-flavor permission and language rules
 * from the injected build config. Results return through the BasePresenter handlers, while camera
 * permission and card scanning go through the media provider, which is registered with the
 * callbacks handler between ON_CREATE and ON_DESTROY.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.OmvEnrollDataContract
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.OmvEditText
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvCheckbox
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvRadioGroup
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvSpinner
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.core.presentation.ProgressResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordData
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordType
import com.talronor.clm.mobileapp.enrollment.presentation.EnrollViewState
import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.media.ml_vison_scanner.MlScannerController
import com.talronor.clm.mobileapp.social_facebook.FacebookSocialDelegate
import com.github.salomonbrys.kodein.instance
import org.joda.time.DateTime
import org.joda.time.Years
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.PatternSyntaxException

/**
 * Acts as the presenter for the enrollment view and also as the camera-permission listener passed
 * to mediaProvider, so permission results come back to this object. The view model holds state
 * (verification rules, password policies, permission switches) and makes the network calls. The
 * view owns the widgets, date parsing and page navigation.
 */
class OmvEnrollPresenter(private val view: OmvEnrollContract.OmvEnrollView,
                         viewModel: OmvEnrollContract.OmvEnrollViewModel,
                         private val router: Architecture.Router,
                         val analytics: ClmAnalytics,
                         uiEventHandler: Architecture.UiEventHandler,
                         private val scannerPresenter: MediaContract.MlScannerPresenter,
                         val mediaProvider: MediaContract.MediaProvider,
                         val callbacksHandler: Architecture.CLMCallbacksHandler) :

        BasePresenter<OmvEnrollContract.OmvEnrollViewState,
                OmvEnrollContract.OmvEnrollViewModel>(viewModel, uiEventHandler),

        OmvEnrollContract.OmvEnrollPresenter,
        MediaContract.MediaProvider.CameraListener {

    /**
     * These error codes are compared with ApiError.error in handleErrorEvent. Any other code goes
     * to the base handler unchanged.
     */
    private val CUSTOMER_ALREADY_EXIST = "CUSTOMER_ALREADY_EXIST"
    private val CUSTOMER_SOCIAL_ALREADY_CONNECTED = "CUSTOMER_SOCIAL_ALREADY_CONNECTED"
    private val INVITATION_NOT_FOUND_BY_TOKEN = "INVITATION_NOT_FOUND_BY_TOKEN"
    private val REGISTRATION_PROMOTOR_NOT_FOUND = "REGISTRATION_PROMOTOR_NOT_FOUND"

    /**
     * Paired with onStop, so each start/stop cycle of the lifecycle owner logs one show event and
     * one hide event under the enrollment screen's simple class name.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.EnrollmentScreen::class.simpleName)
    }

    /**
     * Registers mediaProvider with the callbacks handler. onDestroy removes it, so the two calls
     * must stay paired or the provider stays registered after the screen is gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        callbacksHandler.addCallback(mediaProvider)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.EnrollmentScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(mediaProvider)
    }

    /**
     * Rebuilds the step descriptors on every resume. The returned map is not used here, and the
     * null state passed in is not read by generateEnrollSteps.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        generateEnrollSteps(null)
    }

    /**
     * Delegates to the view model, so every getState() call in this class reads its current state
     * rather than a snapshot.
     */
    override fun getState() = viewModel.getState()

    /**
     * Builds the request from the values saved in getState().enrollData, not from
     * enrollmentHelperList, which this method does not read. The enroll button is locked before
     * the request is sent, and nothing in this method unlocks it.
     */
    override fun enroll(enrollmentHelperList: List<EnrollRecordData>) {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.EnrollmentScreen::class.simpleName}.enrollButton")
        view.lockEnrollButton()

        // Every branch below changes the same request inside apply, so a later assignment to a
        // property overrides an earlier one.
        val enrollData = OmvEnrollDataContract.Request.OmvEnrollData().apply {
            // Entries with blank values are skipped, so a cleared field leaves its request
            // property at its default. Keys without a branch, such as the email confirmation, are
            // ignored. Several branches read properties set by earlier entries, so the result
            // depends on enrollData's iteration order.
            getState().enrollData.forEach {
                if (it.value.isNotBlank()) {
                    when (it.key) {
                        "enroll_step1_omv_email_edit_text" -> {
                            // The email is used both as the login and as the address email.
                            login = it.value
                            address.email = it.value
                        }
                        "enroll_step1_omv_password_edit_text" -> { password = it.value }
                        "enroll_step2_omv_salutation_radio_group" -> {
                            // The radio group stores the salutation's display value, and it is
                            // mapped back to its code through the titles list in state.
                            val title = getState().titles.first { title -> title.value == it.value }
                            this.title = title.code
                        }
                        "enroll_step2_omv_name_edit_text" -> { firstName = it.value }
                        "enroll_step2_omv_surname_edit_text" -> { lastName = it.value }
                        "enroll_step2_omv_birth_date_edit_text" -> { birthDate = view.parseAndFormatDate(it.value) }
                        "enroll_step3_omv_invitation_edit_text" -> { promoterCustomerId = it.value }
                        "enroll_step3_omv_promo_edit_text" -> { promotionCode = it.value }
                        "enroll_step2_omv_country_spinner" -> {
                            // The country value is the spinner item code, which verifyStep2 saves
                            // under this key.
                            address.country = it.value
                        }
                        "enroll_step2_omv_postal_code_edit_text" -> { address.postalCode = it.value }
                        "enroll_step2_omv_city_edit_text" -> { address.city = it.value }
                        "enroll_step2_omv_street_edit_text" -> { address.street = it.value }
                        "enroll_step2_omv_building_edit_text" -> { address.house = it.value }
                        "enroll_step2_omv_phone_directional_spinner" -> {
                            // The prefix and the number are joined in address.mobile whichever
                            // entry comes first. If the number was applied first, the prefix is
                            // put in front of it. Otherwise the prefix starts the string and the
                            // phone branch appends the number. Example: prefix 40 and number 123
                            // give 40123 in either order.
                            if (address.mobile.isNullOrBlank()) {
                                address.mobile = it.value
                            }
                            else {
                                address.mobile = it.value + address.mobile
                            }
                        }
                        "enroll_step2_omv_phone_edit_text" -> {
                            if (it.value.isBlank()) {
                                address.mobile = null
                            }
                            else {
                                if (address.mobile.isNullOrBlank()) {
                                    address.mobile = it.value
                                } else {
                                    // Appends after a prefix that was already applied by the
                                    // spinner branch.
                                    address.mobile += it.value
                                }
                            }
                        }
                        "enroll_step4_special_offers_checkbox" -> {
                            // Only the value true sets segmentation. The newsletter branch can
                            // overwrite it for the omvRo and omvCz flavors.
                            if (it.value == "true") {
                                permissions.segmentation = true
                            }
                        }

                        "enroll_step4_newsletter_checkbox" -> {

                            // The newsletter opt-in expands into a per-flavor set of channel
                            // permissions, and flavors without a branch here leave the permissions
                            // untouched. facebook is true only when the socialChannel assigned so
                            // far in this loop equals the Facebook domain.
                            when (injector(view.context).instance<OmvBuildConfig>().flavor) {
                                "omvBg" -> {
                                    if (it.value == "true") {
                                        permissions.sms = true
                                        permissions.email = true
                                        permissions.adverts = true
                                        permissions.post = false
                                        permissions.push = true
                                        permissions.phone = false
                                        permissions.facebook = socialChannel == FacebookSocialDelegate.DOMAIN
                                        preferredChannel = "E"
                                    }
                                }
                                "omvCz" -> {
                                    if (it.value == "true") {
                                        permissions.sms = true
                                        permissions.email = true
                                        permissions.adverts = true
                                        permissions.post = true
                                        permissions.push = true
                                        permissions.phone = true
                                        permissions.facebook = socialChannel == FacebookSocialDelegate.DOMAIN
                                        preferredChannel = "E"
                                    }
                                }
                                "omvRo" -> {
                                    // For omvRo the sms, push and email channels come from the
                                    // switches stored in state by the set...Permission methods
                                    // instead of being forced on, and segmentation is cleared.
                                    if (it.value == "true") {
                                        permissions.adverts = true
                                        permissions.post = false
                                        permissions.phone = false
                                        permissions.facebook = socialChannel == FacebookSocialDelegate.DOMAIN
                                        permissions.sms = getState().smsSwitched
                                        permissions.push = getState().pushSwitched
                                        permissions.email = getState().emailSwitched
                                        permissions.segmentation = false
                                        preferredChannel = "E"
                                    }
                                }
                                "omvSi" -> {
                                    if (it.value == "true") {
                                        permissions.sms = true
                                        permissions.email = true
                                        permissions.adverts = true
                                        permissions.post = true
                                        permissions.push = true
                                        permissions.phone = true
                                        permissions.facebook = socialChannel == FacebookSocialDelegate.DOMAIN
                                        preferredChannel = "E"
                                    }
                                }
                            }

                            // For omvCz, segmentation mirrors the newsletter value, including
                            // false. This overrides the special-offers entry whenever that entry
                            // was processed earlier.
                            when(injector(view.context).instance<OmvBuildConfig>().flavor){
                                "omvCz" ->{
                                    permissions.segmentation = it.value == "true"
                                }
                            }
                        }
                        "enroll_step_add_card_card_input" -> { identifierNo = it.value }
                        "socialToken" -> { token = it.value }
                        "socialChannel" -> { socialChannel = it.value }
                    }
                }
            }
            // The household invitation token is copied only when it is present and not blank.
            viewModel.getHouseholdInvitationToken()?.let {
                if (!it.isBlank()) {
                    this.invitationToken = viewModel.getHouseholdInvitationToken()
                }
            }

            // language, info and removeAvatar are set after the loop, so no field value can
            // override them.
            this.language = getPhoneLanguage()

            // info ends up true for every flavor except omvBg.
            permissions.info = true

            when(injector(view.context).instance<OmvBuildConfig>().flavor){
                "omvBg" -> permissions.info = false
            }

            permissions.removeAvatar = false
        }


        // The view model sends the request, and its outcome comes back through
        // handleProgressEvent, handleSuccessEvent or handleErrorEvent.
        viewModel.enroll(enrollData)
    }

    /**
     * Takes the primary language subtag of the default locale and keeps it only if it is the
     * single language served by the current flavor. Anything else, including a flavor without a
     * branch, yields en. Example: sl-SI under omvSi gives sl, while de-AT under omvSi gives en.
     */
    private fun getPhoneLanguage(): String {
        // Splitting on the hyphen keeps only the first subtag, so cs-CZ becomes cs.
        val phoneLanguage = Locale.getDefault().toLanguageTag().split("-")[0]
        when(injector(view.context).instance<OmvBuildConfig>().flavor) {
            "omvCz" -> return if (phoneLanguage.equals("cs", ignoreCase = true)) "cs" else "en"
            "omvRo" -> return if (phoneLanguage.equals("ro", ignoreCase = true)) "ro" else "en"
            "omvSk" -> return if (phoneLanguage.equals("sk", ignoreCase = true)) "sk" else "en"
            "omvSi" -> return if (phoneLanguage.equals("sl", ignoreCase = true)) "sl" else "en"
            "omvAt" -> return if (phoneLanguage.equals("de", ignoreCase = true)) "de" else "en"
            "omvBg" -> return if (phoneLanguage.equals("bg", ignoreCase = true)) "bg" else "en"
        }
        return "en"
    }

    /**
     * Moves the pager on without any check.
     */
    override fun onNextClicked() = view.goToNextPage()

    /**
     * The order must match the page order built in generateEnrollSteps: step 1, step 2, step 3,
     * add card, step 4.
     */
    override fun getTitleList(): ArrayList<String> {
        return arrayListOf(view.context.getString(R.string.enroll_step1_toolbar_title),
                view.context.getString(R.string.enroll_step2_toolbar_title),
                view.context.getString(R.string.enroll_step3_toolbar_title),
                view.context.getString(R.string.enroll_step_add_card_toolbar_title),
                view.context.getString(R.string.enroll_step4_toolbar_title))
    }

    /**
     * Returns the pages in display order, which depends on LinkedHashMap keeping insertion order.
     * Each key is a newly inflated layout, so every call produces new views. Each value lists the
     * descriptors of that page's fields and buttons, whose ids are the keys used by
     * saveEnrollData, onButtonClicked and enroll.
     */
    override fun generateEnrollSteps(state: EnrollViewState?): LinkedHashMap<View, List<EnrollRecordData>> {
        val context = view.context
        val stepInfoStep1 = arrayListOf(
                EnrollRecordData(
                        "enroll_step1_omv_email_edit_text",
                        type = EnrollRecordType.ACCOUNT_DETAIL_TEXT,
                        label = context.getString(R.string.enroll_step1_email_label)
                ),
                EnrollRecordData(
                        "enroll_step1_omv_email_confirm_edit_text",
                        type = EnrollRecordType.ACCOUNT_DETAIL_TEXT,
                        label = context.getString(R.string.enroll_step1_email_confirm_label),
                        required = false
                ),
                EnrollRecordData(
                        "enroll_step1_omv_password_edit_text",
                        type = EnrollRecordType.ACCOUNT_DETAIL_TEXT,
                        label = context.getString(R.string.enroll_step1_password_label),
                        required = false
                ),
                EnrollRecordData(
                        "enroll_step1_omv_next_button",
                        type = EnrollRecordType.BUTTON,
                        label = context.getString(R.string.enroll_step1_button_sign_up)
                )
        )
        // Inflated without a parent, so the view is not attached anywhere until the caller places
        // it.
        val view1 = LayoutInflater.from(context).inflate(R.layout.enroll_step_1_omv, null)
        val map = LinkedHashMap<View, List<EnrollRecordData>>().apply { put(view1, stepInfoStep1) }

        val stepInfoStep2: ArrayList<EnrollRecordData>

        // The verification data from state decides which step-2 fields are required and labelled
        // as such.
        val mandatoryData = getState().verificationData

        // A property missing from the list, or with a null mandatory flag, counts as optional and
        // gets the plain label.
        val mandatory1 = mandatoryData.firstOrNull { it.property == "firstName" }?.mandatory == true

        // Labels of mandatory fields get a trailing asterisk
        stepInfoStep2 = arrayListOf(
                EnrollRecordData(
                        "enroll_step2_omv_name_edit_text",
                        type = EnrollRecordType.ACCOUNT_DETAIL_TEXT,
                        label = context.getString(R.string.enroll_step2_first_name_label)
                                .run { if (mandatory1) "$this *" else this },
                        required = mandatory1
                ),
                EnrollRecordData(
                        "enroll_step2_omv_surname_edit_text",
                        type = EnrollRecordType.ACCOUNT_DETAIL_TEXT,
                        label = context.getString(R.string.enroll_step2_last_name_label)
                                .run {
                                    // The same lookup is repeated for required, so the label and
                                    // the flag always agree.
                                    val mandatory = mandatoryData.firstOrNull { it.property == "lastName" }?.mandatory == true
                                    if(mandatory) "$this *" else this },
                        required = mandatoryData.firstOrNull { it.property == "lastName" }?.mandatory == true
                ),
                EnrollRecordData(
                        "enroll_step2_omv_birth_date_edit_text",
                        type = EnrollRecordType.ACCOUNT_DETAIL_TEXT,
                        label = context.getString(R.string.enroll_step2_birth_date_label_hint).let { hint ->
                            if(mandatoryData.firstOrNull { it.property == "birthDate" }?.mandatory == true) "$hint *" else hint
                        },
                        required = mandatoryData.firstOrNull { it.property == "birthDate" }?.mandatory == true
                ),
                EnrollRecordData(
                        "enroll_step2_omv_postal_code_edit_text",
                        type = EnrollRecordType.ACCOUNT_DETAIL_TEXT,
                        label = context.getString(R.string.enroll_step2_postal_code_label_hint).let { hint ->
                            if(mandatoryData.firstOrNull { it.property == "zipCode" }?.mandatory == true) "$hint *" else hint
                        },
                        required = mandatoryData.firstOrNull { it.property == "zipCode" }?.mandatory == true
                ),
                EnrollRecordData(
                        "enroll_step2_omv_city_edit_text",
                        type = EnrollRecordType.ACCOUNT_DETAIL_TEXT,
                        label = context.getString(R.string.enroll_step2_city_label_hint).let { hint ->
                            if(mandatoryData.firstOrNull { it.property == "city" }?.mandatory == true) "$hint *" else hint
                        },
                        required = mandatoryData.firstOrNull { it.property == "city" }?.mandatory == true
                ),
                EnrollRecordData(
                        "enroll_step2_omv_street_edit_text",
                        type = EnrollRecordType.ACCOUNT_DETAIL_TEXT,
                        label = context.getString(R.string.enroll_step2_street_label_hint).let { hint ->
                            if(mandatoryData.firstOrNull { it.property == "street" }?.mandatory == true) "$hint *" else hint
                        },
                        required = mandatoryData.firstOrNull { it.property == "street" }?.mandatory == true
                ),
                EnrollRecordData(
                        "enroll_step2_omv_building_edit_text",
                        type = EnrollRecordType.ACCOUNT_DETAIL_TEXT,
                        label = context.getString(R.string.enroll_step2_building_label_hint).let { hint ->
                            if(mandatoryData.firstOrNull { it.property == "houseNo" }?.mandatory == true) "$hint *" else hint
                        },
                        required = mandatoryData.firstOrNull { it.property == "houseNo" }?.mandatory == true
                ),
                EnrollRecordData(
                        "enroll_step2_omv_phone_edit_text",
                        type = EnrollRecordType.ACCOUNT_DETAIL_TEXT,
                        label = context.getString(R.string.enroll_step2_phone_label_hint).let { hint ->
                            if(mandatoryData.firstOrNull { it.property == "mobile" }?.mandatory == true) "$hint *" else hint
                        },
                        required = mandatoryData.firstOrNull { it.property == "mobile" }?.mandatory == true
                ),
                EnrollRecordData(
                        "enroll_step2_omv_country_spinner",
                        type = EnrollRecordType.OMV_SPINNER,
                        label = context.getString(R.string.enroll_step2_country_label_hint).let { hint ->
                            if(mandatoryData.firstOrNull { it.property == "country" }?.mandatory == true) "$hint *" else hint
                        },
                        required = mandatoryData.firstOrNull { it.property == "country" }?.mandatory == true
                ),
                EnrollRecordData("enroll_step2_omv_next_button",
                        type = EnrollRecordType.BUTTON,
                        label = context.getString(R.string.enroll_step2_next_button)
                )
        )

        // Step 2 has no descriptor for the salutation radio group or the phone prefix spinner.
        // verifyStep2 reads those widgets directly by id.
        val view2 = LayoutInflater.from(context).inflate(R.layout.enroll_step_2_omv, null)
        map.put(view2, stepInfoStep2)

        // Both step-3 fields are optional. The page is left either through next or through skip,
        // and skip clears them.
        val stepInfoStep3 = arrayListOf(
                EnrollRecordData(
                        "enroll_step3_omv_invitation_edit_text",
                        type = EnrollRecordType.ACCOUNT_DETAIL_TEXT,
                        label = context.getString(R.string.enroll_step3_invitation_label_hint),
                        required = false
                ),
                EnrollRecordData(
                        "enroll_step3_omv_promo_edit_text",
                        type = EnrollRecordType.ACCOUNT_DETAIL_TEXT,
                        label = context.getString(R.string.enroll_step3_promo_label_hint),
                        required = false
                ),
                EnrollRecordData(
                        "enroll_step3_omv_next_button",
                        type = EnrollRecordType.BUTTON,
                        label = context.getString(R.string.enroll_step3_next_button)
                ),
                EnrollRecordData(
                        "enroll_step3_omv_skip_button",
                        type = EnrollRecordType.BUTTON,
                        label = context.getString(R.string.enroll_step3_skip_button)
                )
        )
        val view3 = LayoutInflater.from(context).inflate(R.layout.enroll_step_3_omv, null)
        map.put(view3, stepInfoStep3)

        // The card field has no label and is never marked required here. verifyStepAddCard decides
        // whether it must be filled.
        val stepInfoStepAddCard = arrayListOf(
                EnrollRecordData(
                        "enroll_step_add_card_card_input",
                        type = EnrollRecordType.ACCOUNT_DETAIL_CAMERA_TEXT,
                        required = false
                ),
                EnrollRecordData(
                        "enroll_step_add_card_omv_next_button",
                        type = EnrollRecordType.BUTTON,
                        label = context.getString(R.string.enroll_step_add_card_next_button)
                )
        )
        // The variable names do not follow page order. The insertion order below is what sets each
        // page's position.
        val view7 = LayoutInflater.from(context).inflate(R.layout.enroll_step_add_card_omv, null)
        map.put(view7, stepInfoStepAddCard)

        // The last page only describes the enroll button. Its checkboxes are read from the view by
        // id in verifyStep4 and verifyStep4Ro.
        val stepInfoStep4 = arrayListOf(
                EnrollRecordData("enroll_step4_omv_enroll_button",
                        type = EnrollRecordType.BUTTON,
                        label = context.getString(R.string.enroll_step4_next_button)
                )
        )
        val view5 = LayoutInflater.from(context).inflate(R.layout.enroll_step_4_omv, null)
        map.put(view5, stepInfoStep4)

        return map
    }

    /**
     * Routes by button id, and an id without a branch is ignored. The list comes from the view and
     * may be null, which each check handles on its own.
     */
    override fun onButtonClicked(id: String, enrollmentHelperList: List<EnrollRecordData>?) {
        when (id) {
            "enroll_step1_omv_next_button" -> verifyStep1(enrollmentHelperList)
            "enroll_step2_omv_next_button" -> verifyStep2(enrollmentHelperList)
            "enroll_step_add_card_omv_next_button" -> verifyStepAddCard(enrollmentHelperList)
            "enroll_step3_omv_next_button" -> verifyStep3(enrollmentHelperList)
            "enroll_step3_omv_skip_button" -> skipStep3(enrollmentHelperList)
            "enroll_step4_omv_enroll_button" -> verifyStep4(enrollmentHelperList)
        }
    }

    /**
     * Leaves the flow by routing back. No saved field data is cleared here.
     */
    override fun cancelEnrollment() = router.previousScreen()

    /**
     * Every field value reaches the request through this store, and enroll reads the values back
     * from getState().enrollData.
     */
    override fun saveEnrollData(id: String, data: String) {
        viewModel.saveEnrollData(id, data)
    }

    /**
     * The page index decides what a success means. On the first page, where verifyStep1 starts the
     * email check, the pager moves on. On any other page the progress is hidden and the success
     * route is opened.
     */
    override fun handleSuccessEvent(successResult: SuccessResult) {
        if (view.getViewPagerPage() == 0) {
            view.goToNextPage()
        } else {
            view.hideProgress()
            router.nextScreen(OmvEnrollContract.EnrollRoutes.ENROLL_SUCCESS_ROUTE)
        }
    }

    /**
     * Known API error codes become new ErrorResults before reaching the base handler. An existing
     * customer gets the localized email-taken message, and an existing social link keeps the
     * server message. A missing invitation token passes the server message as a plain string,
     * empty if null, and a missing promoter gets a localized message. Non-API causes and other
     * codes pass through unchanged.
     */
    override fun handleErrorEvent(errorResult: ErrorResult) {
        when ((errorResult.cause as? ApiError)?.error) {
            CUSTOMER_ALREADY_EXIST -> {
                super.handleErrorEvent(ErrorResult(ApiError(
                    message = view.context.getString(R.string.enroll_step1_email_label_error_taken))))

            }
            CUSTOMER_SOCIAL_ALREADY_CONNECTED -> {
                super.handleErrorEvent(ErrorResult((ApiError(message = errorResult.cause.message))))
            }

            INVITATION_NOT_FOUND_BY_TOKEN -> {
                super.handleErrorEvent(ErrorResult(errorResult.cause.message.orEmpty()))
            }

            REGISTRATION_PROMOTOR_NOT_FOUND -> {
                super.handleErrorEvent(ErrorResult(view.context
                    .getString(R.string.enroll_step1_invitation_not_found_error)))
            }

            else -> super.handleErrorEvent(errorResult)
        }
    }

    /**
     * Progress display is handed straight to the view, with no counting of overlapping progress
     * events here.
     */
    override fun handleProgressEvent(progressResult: ProgressResult) {
        view.showProgress()
    }

    override fun handleHideProgressEvent(hideProgressResult: HideProgressResult) {
        view.hideProgress()
    }

    /**
     * Logs the click under the screen's simple class name with a button suffix, then opens the
     * terms route. The two methods below follow the same pattern.
     */
    override fun showTermsAndConditions() {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.EnrollmentScreen::class.simpleName}.termsAndConditionsButton")
        router.nextScreen(OmvEnrollContract.EnrollRoutes.TERMS_ROUTE)
    }

    override fun showPrivacyPolicy() {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.EnrollmentScreen::class.simpleName}.privacyPolicyButton")
        router.nextScreen(OmvEnrollContract.EnrollRoutes.ENROLL_PRIVACY_POLICY_ROUTE)
    }

    override fun showConsent() {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.EnrollmentScreen::class.simpleName}.consentButton")
        router.nextScreen(OmvEnrollContract.EnrollRoutes.ENROLL_CONSENT_ROUTE)
    }

    /**
     * Starts a social pre-enrollment with the Facebook domain. enroll later compares socialChannel
     * with this same constant to set the facebook permission.
     */
    override fun onFacebookClick() {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.EnrollmentScreen::class.simpleName}.facebookButton")
        viewModel.socialPreEnroll(FacebookSocialDelegate.DOMAIN)
    }

    override fun onGoogleClick() {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.EnrollmentScreen::class.simpleName}.googleButton")
        // The channel code is passed as a literal here, while the Facebook case uses a shared
        // constant.
        viewModel.socialPreEnroll("A")
    }

    /**
     * Runs every check before deciding, so all step-1 errors are shown at once. Missing fields
     * count as empty strings. Only when nothing failed is the email sent to the server, and a
     * success from that call moves the page on through handleSuccessEvent.
     */
    private fun verifyStep1(enrollmentHelperList: List<EnrollRecordData>?) {
        val emailPart1 = enrollmentHelperList?.firstOrNull{it.id == "enroll_step1_omv_email_edit_text"}?.value ?: ""
        val emailPart2 = enrollmentHelperList?.firstOrNull{it.id == "enroll_step1_omv_email_confirm_edit_text"}?.value ?: ""
        val password = enrollmentHelperList?.firstOrNull{it.id == "enroll_step1_omv_password_edit_text"}?.value ?: ""

        val passwordPolicy = viewModel.getState().passwordPolicies

        // Uses the first verification entry whose property name contains email.
        val emailValidation = viewModel.getState().verificationData.firstOrNull { it.property.contains("email") }?.pattern

        var isValid = true

        // The comparison is exact, so two entries that differ only in letter case count as a
        // mismatch.
        if(emailPart1 != emailPart2) {
            view.showEditTextError("enroll_step1_omv_email_confirm_edit_text", view.context.getString(R.string.enroll_step1_email_same_label_error))
            isValid = false
        }

        // Each non-empty pattern must match the whole address, because Regex.matches is a full
        // match. Empty patterns are skipped.
        if (emailValidation != null) {
            for (validationRecord in emailValidation) {
                if (validationRecord.isNotEmpty() && !validationRecord.toRegex().matches(emailPart1)) {
                    view.showEditTextError("enroll_step1_omv_email_edit_text", view.context.getString(R.string.enroll_step1_email_label_error_invalid))
                    isValid = false
                }
            }
        }

        // For an empty address this message is set after any pattern message, so it is the last
        // one shown on the field.
        if (emailPart1.isEmpty()) {
            view.showEditTextError("enroll_step1_omv_email_edit_text", view.context.getString(R.string.enroll_step1_email_label_error_empty))
            isValid = false
        }

        if (emailPart2.isEmpty()) {
            view.showEditTextError("enroll_step1_omv_email_confirm_edit_text", view.context.getString(R.string.enroll_step1_email_label_error_empty))
            isValid = false
        }

        if (password.isEmpty()) {
            view.showPasswordLabel()
            view.showEditTextError("enroll_step1_omv_password_edit_text", view.context.getString(R.string.enroll_step1_password_error_empty))
            isValid = false
        } else {
            // Once any rule fails, passwordRulesPassed stays false, so a later passing rule cannot
            // clear the error or bring back the label. Example with rules A then B: if A fails and
            // B passes, A's message remains. If A passes and B fails, the label is shown, then
            // hidden, and B's message is left. Rules with a null pattern are skipped.
            var passwordRulesPassed = true
            passwordPolicy.forEach {
                val rule = it.rule ?: return@forEach
                if (!rule.toRegex().matches(password)) {
                    view.showEditTextError("enroll_step1_omv_password_edit_text", it.message)
                    view.hidePasswordLabel()
                    isValid = false
                    passwordRulesPassed = false
                } else if (passwordRulesPassed) {
                    view.showPasswordLabel()
                    view.hideEditTextError("enroll_step1_omv_password_edit_text")
                }
            }
        }

        if (isValid) {
            verifyStep1Email(emailPart1)
        }
    }

    private fun verifyStep1Email(email: String) {
        viewModel.verifyEmail(email)
    }

    /**
     * Reads most values from the helper list but takes the country code, street, phone prefix and
     * salutation straight from the widgets. Every check runs and shows its own error. focusView
     * keeps the first failing field so the view scrolls there; if nothing failed the pager moves
     * on.
     */
    private fun verifyStep2(enrollmentHelperList: List<EnrollRecordData>?) {
        val firstName = enrollmentHelperList?.first { it.id == "enroll_step2_omv_name_edit_text" }?.value ?: ""
        val lastname = enrollmentHelperList?.first { it.id == "enroll_step2_omv_surname_edit_text" }?.value ?: ""
        val birthdateText = enrollmentHelperList?.first { it.id == "enroll_step2_omv_birth_date_edit_text" }?.value ?: ""
        val birthDate = view.getDateFromString(birthdateText)
        val birthDateString = enrollmentHelperList?.first { it.id == "enroll_step2_omv_birth_date_edit_text" }?.value ?: ""
        // getItemCode gives the code rather than the display text, and that code is what gets
        // saved for the request.
        val country = (view.getViewById("enroll_step2_omv_country_spinner") as OmvSpinner).getItemCode()
        val postCode = enrollmentHelperList?.first { it.id == "enroll_step2_omv_postal_code_edit_text" }?.value ?: ""
        val city = enrollmentHelperList?.first { it.id == "enroll_step2_omv_city_edit_text" }?.value ?: ""
        val street = (view.getViewById("enroll_step2_omv_street_edit_text") as CLMEditText).editInputText.text ?: ""
        val building = enrollmentHelperList?.first { it.id == "enroll_step2_omv_building_edit_text" }?.value ?: ""
        val phoneDirect = (view.getViewById("enroll_step2_omv_phone_directional_spinner") as OmvSpinner).getItemValue()
        val phoneMain = enrollmentHelperList?.firstOrNull{it.id == "enroll_step2_omv_phone_edit_text"}?.value ?: ""
        val title = (view.getViewById("enroll_step2_omv_salutation_radio_group") as OmvRadioGroup).getCheckedButtonLabel() ?: ""

        // The first field with an error is the one scrolled to
        var focusView = ""

        val mandatoryData = viewModel.getState().verificationData
        // A missing or non-numeric minimal age turns off the age check.
        val minimalAge = viewModel.getState().minimalAge?.toIntOrNull()

        // The mobile and zipCode entries are looked up once. Their pattern lists default to empty,
        // so a missing entry adds no pattern checks.
        val phoneDataEntry = mandatoryData.firstOrNull { it.property == "mobile" }
        val phoneValidationPhone = phoneDataEntry?.pattern ?: listOf()

        val phoneDataPostCode = mandatoryData.firstOrNull { it.property == "zipCode" }
        val postCodeValidation = phoneDataPostCode?.pattern ?: listOf()

        // toRegex throws PatternSyntaxException on a malformed pattern from the server. The
        // remaining checks are then skipped and the exception goes to handleErrorEvent. The prefix
        // saving and the scroll-or-advance step after this block still run.
        try {
            val firstNameData = mandatoryData.firstOrNull { it.property == "firstName" }
            // A blank mandatory value shows the empty error, and a non-blank value is checked
            // against each non-empty pattern. A blank optional value passes without checks. The
            // same shape repeats for the fields below.
            if (firstNameData?.mandatory == true && firstName.isBlank()) {
                focusView = "enroll_step2_omv_name_edit_text"
                view.showEditTextError(focusView, view.context.getString(R.string.enroll_step2_first_name_error_empty))
            } else if (firstName.isNotBlank()) {
                firstNameData?.pattern?.forEach {
                    if (it.isNotEmpty()) {
                        if (!it.toRegex().matches(firstName)) {
                            focusView = "enroll_step2_omv_name_edit_text"
                            view.showEditTextError(focusView, view.context.getString(R.string.enroll_step2_first_name_error_invalid))
                        }
                    }
                }
            }

            if (mandatoryData.firstOrNull { it.property == "lastName" }?.mandatory == true
                    && lastname.isBlank()) {
                // Only the first failing field sets focusView. Later failures still show their own
                // errors.
                if (focusView.isBlank()) focusView = "enroll_step2_omv_surname_edit_text"
                view.showEditTextError("enroll_step2_omv_surname_edit_text", view.context.getString(R.string.enroll_step2_surname_error_empty))
            } else if (lastname.isNotBlank()) {
                mandatoryData.firstOrNull { it.property == "lastName" }?.pattern?.forEach {
                    if (it.isNotEmpty()) {
                        if (!it.toRegex().matches(lastname)) {
                            if (focusView.isBlank()) focusView = "enroll_step2_omv_surname_edit_text"
                            view.showEditTextError("enroll_step2_omv_surname_edit_text", view.context.getString(R.string.enroll_step2_surname_error_invalid))
                        }
                    }
                }
            }

            // Age counts whole years between the parsed date and now. Example: with minimal age
            // 18, someone aged 17 years and 11 months counts as 17 and is rejected. An unparsable
            // date leaves birthDate null and skips the age check.
            if (mandatoryData.firstOrNull { it.property == "birthDate" }?.mandatory == true
                    && birthDateString.isEmpty()) {
                if (focusView.isBlank()) focusView = "enroll_step2_omv_birth_date_edit_text"
                view.showEditTextError("enroll_step2_omv_birth_date_edit_text", view.context.getString(R.string.enroll_step2_birth_date_error_empty))
            } else if (birthDateString.isNotBlank() && birthDate != null && minimalAge != null &&
                    Years.yearsBetween(DateTime(birthDate), DateTime()).years < minimalAge) {
                if (focusView.isBlank()) focusView = "enroll_step2_omv_birth_date_edit_text"
                val error = view.context.getString(R.string.enroll_step2_birth_date_error_invalid, minimalAge)
                view.showEditTextError("enroll_step2_omv_birth_date_edit_text", error)
            }


            // The salutation error is also hidden here when the check passes. The other field
            // errors are never hidden by this method.
            if (mandatoryData.firstOrNull { it.property == "title" }?.mandatory == true
                    && title.isEmpty()) {
                view.showSalutationError()
                if (focusView.isBlank()) focusView = "enroll_step2_omv_salutation_radio_group"
            } else {
                view.hideSalutationError()
            }

            if (mandatoryData.firstOrNull { it.property == "country" }?.mandatory == true
                    && country.isBlank()) {
                if (focusView.isBlank()) focusView = "enroll_step2_omv_country_spinner"
                view.showSpinnerError("enroll_step2_omv_country_spinner", view.context.getString(R.string.enroll_step2_country_error_empty))
            }

            // The country code is stored whether or not the checks pass, and an empty string
            // replaces any code saved earlier.
            if (country.isNotBlank()) {
                saveEnrollData("enroll_step2_omv_country_spinner", country)
            } else {
                saveEnrollData("enroll_step2_omv_country_spinner", "")
            }

            if (phoneDataPostCode?.mandatory == true
                    && postCode.isEmpty()) {
                if (focusView.isBlank()) focusView = "enroll_step2_omv_postal_code_edit_text"
                view.showEditTextError("enroll_step2_omv_postal_code_edit_text", view.context.getString(R.string.enroll_step2_postcode_error_empty))
            } else if (postCode.isNotEmpty()) {
                postCodeValidation.forEach {
                    if (it.isNotEmpty()) {
                        if (!it.toRegex().matches(postCode)) {
                            if (focusView.isBlank()) focusView = "enroll_step2_omv_postal_code_edit_text"
                            view.showEditTextError("enroll_step2_omv_postal_code_edit_text", view.context.getString(R.string.enroll_step2_postcode_error_invalid))
                        }
                    }
                }
            }

            val cityData = mandatoryData.firstOrNull { it.property == "city" }
            if (cityData?.mandatory == true
                    && city.isBlank()) {
                if (focusView.isBlank()) focusView = "enroll_step2_omv_city_edit_text"
                view.showEditTextError("enroll_step2_omv_city_edit_text", view.context.getString(R.string.enroll_step2_city_error_empty))
            } else if (city.isNotBlank()) {
                cityData?.pattern?.forEach {
                    if (it.isNotEmpty()) {
                        if (!it.toRegex().matches(city)) {
                            if (focusView.isBlank()) focusView = "enroll_step2_omv_city_edit_text"
                            view.showEditTextError("enroll_step2_omv_city_edit_text", view.context.getString(R.string.enroll_step2_city_error_empty))
                        }
                    }
                }
            }

            val streetData = mandatoryData.firstOrNull { it.property == "street" }
            if (streetData?.mandatory == true
                    && street.isBlank()) {
                if (focusView.isBlank()) focusView = "enroll_step2_omv_street_edit_text"
                view.showEditTextError("enroll_step2_omv_street_edit_text", view.context.getString(R.string.enroll_step2_street_error_empty))
            } else if (street.isNotBlank()) {
                streetData?.pattern?.forEach {
                    if (it.isNotEmpty()) {
                        if (!it.toRegex().matches(street)) {
                            if (focusView.isBlank()) focusView = "enroll_step2_omv_street_edit_text"
                            view.showEditTextError("enroll_step2_omv_street_edit_text", view.context.getString(R.string.enroll_step2_street_error_empty))
                        }
                    }
                }
            }

            val houseNoData = mandatoryData.firstOrNull { it.property == "houseNo" }
            if (houseNoData?.mandatory == true && building.isBlank()) {
                if (focusView.isBlank()) focusView = "enroll_step2_omv_building_edit_text"
                view.showEditTextError("enroll_step2_omv_building_edit_text", view.context.getString(R.string.enroll_step2_building_error_empty))
            } else if (building.isNotBlank()) {
                houseNoData?.pattern?.forEach {
                    if (it.isNotEmpty()) {
                        if (!it.toRegex().matches(building)) {
                            if (focusView.isBlank()) focusView = "enroll_step2_omv_building_edit_text"
                            view.showEditTextError("enroll_step2_omv_building_edit_text", view.context.getString(R.string.enroll_step2_building_error_empty))
                        }
                    }
                }
            }

            // A mandatory phone needs both the prefix and the number. The spinner gets an error
            // with an empty message next to the number's error.
            if (phoneDataEntry?.mandatory == true &&
                    (phoneDirect.isBlank() || phoneMain.isBlank())) {
                if (focusView.isBlank()) focusView = "enroll_step2_omv_phone_edit_text"
                view.showEditTextError("enroll_step2_omv_phone_edit_text", view.context.getString(R.string.enroll_step2_phone_error_invalid))
                view.showSpinnerError("enroll_step2_omv_phone_directional_spinner", "")
            } else if (phoneMain.isNotBlank() && phoneDirect.isBlank()) {
                if (focusView.isBlank()) focusView = "enroll_step2_omv_phone_directional_spinner"
                view.showSpinnerError("enroll_step2_omv_phone_directional_spinner", view.context.getString(R.string.enroll_step2_field_required))
            } else {
                if (phoneMain.isNotBlank()) {
                    // Patterns are applied to the number alone, without the prefix.
                    phoneValidationPhone.forEach {
                        if (it.isNotEmpty()) {
                            if (!it.toRegex().matches(phoneMain)) {
                                if (focusView.isBlank()) focusView = "enroll_step2_omv_phone_edit_text"
                                view.showEditTextError("enroll_step2_omv_phone_edit_text", view.context.getString(R.string.enroll_step2_phone_error_invalid))
                            }
                        }
                    }
                }
            }
        } catch (ex: PatternSyntaxException) {
            handleErrorEvent(ErrorResult(ex))
        }

        // This runs outside the try, so the prefix is saved even after a pattern error. It is
        // always written, as an empty string when nothing is selected.
        if (phoneDirect.isNotBlank()) {
            saveEnrollData("enroll_step2_omv_phone_directional_spinner", phoneDirect)
        } else {
            saveEnrollData("enroll_step2_omv_phone_directional_spinner", "")
        }

        if (focusView.isNotBlank()) {
            view.scrollToErrorField(focusView)
        } else view.goToNextPage()
    }

    /**
     * Applies the same birth-date rules as verifyStep2 to the date field alone. It only shows
     * errors: it never hides them and never moves the pager.
     */
    override fun checkBirthDate(date: String) {
        val mandatoryData = viewModel.getState().verificationData
        val birthDate = view.getDateFromString(date)
        val minimalAge = viewModel.getState().minimalAge?.toIntOrNull()
        if (mandatoryData.firstOrNull { it.property == "birthDate" }?.mandatory == true
                && date.isEmpty()) {
            view.showEditTextError("enroll_step2_omv_birth_date_edit_text", view.context.getString(R.string.enroll_step2_birth_date_error_empty))
        } else if (date.isNotBlank() && birthDate != null && minimalAge != null &&
                Years.yearsBetween(DateTime(birthDate), DateTime()).years < minimalAge) {
            val error = view.context.getString(R.string.enroll_step2_birth_date_error_invalid, minimalAge)
            view.showEditTextError("enroll_step2_omv_birth_date_edit_text", error)
        }
    }

    /**
     * Step 3 has no checks, so the invitation and promo values are sent as entered.
     */
    private fun verifyStep3(enrollmentHelperList: List<EnrollRecordData>?) {
        view.goToNextPage()
    }

    /**
     * The outcome depends on userWithLoyaltyCard in state. true requires a card number matching
     * every identifierNo pattern. false clears the field and moves on. null does nothing at all.
     * Errors are shown with empty messages.
     */
    private fun verifyStepAddCard(enrollmentHelperList: List<EnrollRecordData>?) {
        val view6 = (view.getViewById("enroll_step_add_card_card_input") as OmvEditText)
        val identifierNoValidation = viewModel.getState().verificationData.firstOrNull { it.property == "identifierNo" }?.pattern
        if(viewModel.getState().userWithLoyaltyCard == true) {
            if (view6.editText.text.isEmpty()) {
                view.showOmvEditTextError("enroll_step_add_card_card_input", "")
            } else {
                var error = false
                identifierNoValidation?.forEach {
                    // Each pattern must fully match the card number, and a single failure blocks
                    // moving on.
                    if (!it.toRegex().matches(view6.editText.text)) {
                        error = true
                        view.showOmvEditTextError("enroll_step_add_card_card_input", "")
                    }
                }
                if (!error) {
                    // Clears the error on the inner edit text before moving on.
                    view6.editText.error = null
                    view.goToNextPage()
                }
            }
        } else if(viewModel.getState().userWithLoyaltyCard == false) {
            // Clearing the text removes any number typed earlier from the field before the page
            // moves on.
            view6.editText.setText("")
            view.goToNextPage()
        }
    }

    /**
     * Skipping clears both step-3 fields through renderText before moving on.
     */
    private fun skipStep3(enrollmentHelperList: List<EnrollRecordData>?) {
        val invitation = (view.getViewById("enroll_step3_omv_invitation_edit_text") as CLMEditText)
        invitation.renderText("")

        val promoCode = (view.getViewById("enroll_step3_omv_promo_edit_text") as CLMEditText)
        promoCode.renderText("")
        view.goToNextPage()
    }

    /**
     * The omvRo flavor uses its own rules, while every other flavor only requires the terms
     * checkbox. With a null list, enroll is not called even when the terms are accepted.
     */
    private fun verifyStep4(enrollmentHelperList: List<EnrollRecordData>?) {
        when(injector(view.context).instance<OmvBuildConfig>().flavor) {
            "omvRo" ->  {
                verifyStep4Ro(enrollmentHelperList)
                return
            }
        }

        val termsAndConditions = (view.getViewById("enroll_step4_omv_terms_and_conditions_checkbox") as OmvCheckbox).isChecked

        if (termsAndConditions) {
            if (enrollmentHelperList != null) {
                enroll(enrollmentHelperList)
            }
        } else {
            view.showCheckBoxError("enroll_step4_omv_terms_and_conditions_checkbox",
                    view.context.getString(R.string.enroll_step4_terms_and_conditions_error_empty))
        }
    }

    /**
     * Outcomes: terms accepted with the newsletter off enrolls. Terms not accepted always shows
     * the terms error, whatever the newsletter says. Terms accepted with the newsletter on but no
     * sms, email or push channel opens the empty-channel dialog. Terms accepted with the
     * newsletter and at least one channel enrolls.
     */
    private fun verifyStep4Ro(enrollmentHelperList: List<EnrollRecordData>?) {
        val termsAndConditions = (view.getViewById("enroll_step4_omv_terms_and_conditions_checkbox") as OmvCheckbox).isChecked
        val newsletter = (view.getViewById("enroll_step4_newsletter_checkbox") as OmvCheckbox).isChecked
        val smsPermission = (view.getViewById("enroll_step4_sms_checkbox") as OmvCheckbox).isChecked
        val emailPermission = (view.getViewById("enroll_step4_email_checkbox") as OmvCheckbox).isChecked
        val pushPermission = (view.getViewById("enroll_step4_push_checkbox") as OmvCheckbox).isChecked
        val channelPermissionCheck = newsletter && (emailPermission || smsPermission || pushPermission)

        if (termsAndConditions && !newsletter) {
            enrollmentHelperList?.let {
                enroll(it)
            }
        } else if (!termsAndConditions && channelPermissionCheck) {
            view.showCheckBoxError("enroll_step4_omv_terms_and_conditions_checkbox",
                    view.context.getString(R.string.enroll_step4_terms_and_conditions_error_empty))
        } else if (!termsAndConditions && !channelPermissionCheck) {
            view.showCheckBoxError("enroll_step4_omv_terms_and_conditions_checkbox",
                    view.context.getString(R.string.enroll_step4_terms_and_conditions_error_empty))
        } else if (termsAndConditions && !channelPermissionCheck) {
            showEmptyPermissionChannelDialog()
        } else {
            enrollmentHelperList?.let {
                enroll(it)
            }
        }
    }

    /**
     * Only the last scan result is used, and a null code sets an empty card number. Scanner errors
     * are ignored.
     */
    override fun startScanner() {
        scannerPresenter.startScannerActivity(object: MlScannerController.MlScannerListener {
            override fun onScan(result: ArrayList<ScanResult>) {
                result.lastOrNull()?.let { scanResult ->
                    view.setNewCardNumber(scanResult.code ?: "")
                }
            }

            override fun onError(errorMessage: String) {
            }
        })
    }

    /**
     * These setters store the switch values in the view model. For omvRo, enroll reads sms, push
     * and email back from state.
     */
    override fun setEmailPermission(isChecked: Boolean) {
        viewModel.setEmailPermission(isChecked)
    }

    override fun setPushPermission(isChecked: Boolean) {
        viewModel.setPushPermission(isChecked)
    }

    override fun setSmsPermission(isChecked: Boolean) {
        viewModel.setSmsPermission(isChecked)
    }

    override fun setProfilingPermission(isChecked: Boolean) {
        viewModel.setProfilingPermission(isChecked)
    }

    override fun setPhonePermission(isChecked: Boolean) {
        viewModel.setPhonePermission(isChecked)
    }

    /**
     * The dialog only informs: its OK button does nothing, so the user stays on step 4.
     */
    private fun showEmptyPermissionChannelDialog() {
        val builder = AlertDialog.Builder(view.context, R.style.OmvDialogStyle).apply {
            setTitle(R.string.enroll_step4_empty_permission_channel_dialog_title)
            setMessage(R.string.enroll_step4_empty_permission_channel_dialog_message)
            setPositiveButton(R.string.dialog_ok) { _, _ -> }
        }

        builder.show()
    }

    override fun getHouseholdInvitationToken(): String? {
        return viewModel.getHouseholdInvitationToken()
    }

    /**
     * Called by the media provider after a permission request that named this presenter as
     * listener. The scanner starts right away.
     */
    override fun onCameraPermissionGranted() {
        startScanner()
    }

    override fun onCameraPermissionDenied() {
    }

    override fun onPreviousScreen() {
    }

    /**
     * Passes this presenter as the listener, so the result arrives in onCameraPermissionGranted or
     * onCameraPermissionDenied.
     */
    private fun showCameraPermissionView(){
        mediaProvider.requestCameraPermission(this)
    }

    /**
     * Starts the scanner directly when permission is already granted. Otherwise it asks first, and
     * the scanner starts only when the grant callback arrives.
     */
    override fun showPermissionIfNeededOrShowScanner(){
        if(mediaProvider.isCameraPermissionGranted()){
            startScanner()
        }else{
            showCameraPermissionView()
        }
    }
}
