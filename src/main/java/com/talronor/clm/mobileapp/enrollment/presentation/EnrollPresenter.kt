/*
 * Runs a multi-page enrollment wizard. generateEnrollSteps turns the view state into an ordered
 * map from inflated page layouts to the field records each page shows, and keeps the shared title
 * list in step with the pages it adds. The view reports clicks by record id to onButtonClicked,
 * which navigates, adds a page or opens a consent dialog. enroll packs the collected records into
 * EnrollmentData for the view model. onViewStateChanged reacts to the view model's state: it moves
 * to login on success, passes attributes to the view and shows error dialogs whose callbacks retry
 * or step back.
 */
package com.talronor.clm.mobileapp.enrollment.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.CLMProfilingDialog
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.talronor.clm.mobileapp.core.util.components.CLMValidator
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.enrollment.EnrollContract
import com.talronor.clm.mobileapp.enrollment.LOGIN_ROUTE
import com.talronor.clm.mobileapp.enrollment.R
import com.talronor.clm.mobileapp.enrollment.SCANNER_ROUTE
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordData
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordType.ACCOUNT_DETAIL_NUMBER
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordType.ACCOUNT_DETAIL_TEXT
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordType.ACCOUNT_PASSWORD
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordType.BUTTON
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordType.DATA_PICKER
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordType.FROM_ATTRIBUTE
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordType.LABEL
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordType.SWITCH
import com.talronor.clm.mobileapp.enrollment.data.EnrollmentData
import com.github.salomonbrys.kodein.instance

/**
 * Open so that subclasses can override addCardNumberStep to change the first page.
 */
open class EnrollPresenter(val router: Architecture.Router,
                      val view: EnrollContract.EnrollView,
                      private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                      viewModel: EnrollContract.EnrollViewModel,
                      uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<EnrollViewState, EnrollContract.EnrollViewModel>(viewModel, uiEventHandler), EnrollContract.EnrollPresenter {

    /**
     * Read once, when the presenter is built; every string lookup outside generateEnrollSteps uses
     * this context.
     */
    val context = view.context

    /**
     * Holds one title per default page, in page order, with regulations last. The list is mutable
     * and generateEnrollSteps inserts extra titles into it in place.
     */
    val titles = arrayListOf(
        context.getString(R.string.labels_cma_enroll_toolbar_card),
        context.getString(R.string.labels_cma_enroll_toolbar_name),
        context.getString(R.string.labels_cma_enroll_toolbar_date),
        context.getString(R.string.labels_cma_enroll_toolbar_email),
        context.getString(R.string.labels_cma_enroll_toolbar_password),
        context.getString(R.string.labels_cma_enroll_toolbar_regulations)
    )

    /**
     * Returns the live list itself, so any titles generateEnrollSteps has inserted are already in
     * it.
     */
    override fun getTitleList() = titles

    override fun onNextClicked() {
        view.goToNextPage()
    }

    private fun goBackOnError() {
        view.goBackOnError()
    }

    /**
     * Marks enrollment as pressed and asks the view model for the attributes again. The
     * attribute-error dialog calls this on dismiss and then resets the pressed flag to false.
     */
    private fun onAttributeError() {
        view.enrollPressed(true)
        viewModel.getAttributes()
    }

    /**
     * Builds each page by filling a fresh record list, inflating its layout and putting the pair
     * into a LinkedHashMap, so insertion order is page order. With a null state the result is
     * card, name, date, password and regulations: five pages. With authLogin and authEmail set, no
     * social values and two mandatory attributes, the result is card, name, username, date, email,
     * password, attribute, attribute and regulations: nine pages.
     */
    override fun generateEnrollSteps(state: EnrollViewState?): LinkedHashMap<View, List<EnrollRecordData>> {
        val localContext = view.context
        val socialEnrollmentValues = state?.socialEnrollmentValues
        ClmLogger.log("Social enrollment values: $socialEnrollmentValues")
        var enrollStepList = ArrayList<EnrollRecordData>()
        val enrollStepMap = LinkedHashMap<View, List<EnrollRecordData>>()

        // addCardNumberStep fills the list passed to it and puts the first page into the map
        // itself. It returns the card button record and that page's view.
        var (cardNumberData, cardNumberLayout) = addCardNumberStep(localContext, enrollStepList, enrollStepMap)

        // Every step gets its own list, as the map keeps a reference to each one
        enrollStepList = ArrayList()
        enrollStepList.add(
            EnrollRecordData(
                id = "firstName",
                hint = localContext.getString(R.string.labels_cma_core_common_data_customer_firstname),
                value = socialEnrollmentValues?.firstName ?: "",
                type = ACCOUNT_DETAIL_TEXT
            )
        )
        enrollStepList.add(
            EnrollRecordData(
                "lastName",
                hint = localContext.getString(R.string.labels_cma_core_common_data_customer_lastname),
                value = socialEnrollmentValues?.lastName ?: "",
                type = ACCOUNT_DETAIL_TEXT
            )
        )

        enrollStepList.add(
            EnrollRecordData(
                EnrollContract.BUTTON_NEXT_ID,
                hint = localContext.getString(R.string.labels_cma_core_action_next),
                type = BUTTON
            )
        )

        // Each inflate gives a new View instance, so every put adds a new entry and never replaces
        // an earlier page.
        var v: View = LayoutInflater.from(localContext).inflate(R.layout.enroll_account_data, null)
        enrollStepMap.put(v, enrollStepList)

        if (state?.authLogin == true) {
            // Inserted at index 2, so the username title sits between the name and date titles.
            // This list is shared and changed in place, so only the first call adds the title.
            if (!titles.contains(localContext.getString(R.string.labels_cma_enroll_toolbar_username)))
                titles.add(2, localContext.getString(R.string.labels_cma_enroll_toolbar_username))

            // Shown only when authLogin is true. It greets the user and offers a button that adds
            // an editable username page on click (see onButtonClicked).
            enrollStepList = ArrayList()
            enrollStepList.add(
                EnrollRecordData(
                    "login",
                    hint = localContext.getString(R.string.labels_cma_enroll_usernameGreeting),
                    type = LABEL
                )
            )
            enrollStepList.add(
                EnrollRecordData(
                    EnrollContract.BUTTON_NEXT_ID,
                    hint = localContext.getString(R.string.labels_cma_core_action_next),
                    type = BUTTON
                )
            )
            enrollStepList.add(
                EnrollRecordData(
                    "buttonChangeUsername",
                    hint = "Set a different username",
                    type = BUTTON
                )
            )
            v = LayoutInflater.from(localContext).inflate(R.layout.enroll_username, null)
            enrollStepMap.put(v, enrollStepList)
        }

        enrollStepList = ArrayList()
        enrollStepList.add(
            EnrollRecordData(
                "birthDate",
                hint = localContext.getString(R.string.labels_cma_core_common_data_customer_birthDate),
                type = DATA_PICKER
            )
        )
        enrollStepList.add(
            EnrollRecordData(
                EnrollContract.BUTTON_NEXT_ID,
                hint = localContext.getString(R.string.labels_cma_core_action_next),
                type = BUTTON
            )
        )
        v = LayoutInflater.from(localContext).inflate(R.layout.enroll_date, null)
        enrollStepMap.put(v, enrollStepList)

        // The email page appears only when there are no social values and authEmail is true.
        // Without an emailPattern in the state, validation falls back to CLMValidator.EMAIL_REGEX.
        if (socialEnrollmentValues == null && state?.authEmail == true) {
            enrollStepList = ArrayList()
            enrollStepList.add(
                EnrollRecordData(
                    "email",
                    hint = localContext.getString(R.string.labels_cma_core_common_data_email),
                    type = ACCOUNT_DETAIL_TEXT,
                    inputType = "address",
                    regex = state.emailPattern?.toRegex() ?: CLMValidator.EMAIL_REGEX
                )
            )
            // This marketing consent switch starts disabled.
            enrollStepList.add(
                EnrollRecordData(
                    "switch2",
                    hint = localContext.getString(R.string.labels_cma_enroll_enroll_consents_marketing),
                    enabled = false,
                    type = SWITCH
                )
            )
            enrollStepList.add(
                EnrollRecordData(
                    EnrollContract.BUTTON_NEXT_ID,
                    hint = localContext.getString(R.string.labels_cma_core_action_next),
                    type = BUTTON
                )
            )
            v = LayoutInflater.from(localContext).inflate(R.layout.enroll_email, null)
            enrollStepMap.put(v, enrollStepList)
        }

        // Social enrollment skips the password page entirely.
        if (socialEnrollmentValues == null) {
            enrollStepList = ArrayList()
            enrollStepList.add(EnrollRecordData(
                "password",
                hint = localContext.getString(R.string.labels_cma_core_common_data_password),
                type = ACCOUNT_PASSWORD,
                values = state?.passwordPolicyList?.takeIf { it.isNotEmpty() }
            ))
            enrollStepList.add(
                EnrollRecordData(
                    EnrollContract.BUTTON_NEXT_ID,
                    hint = localContext.getString(R.string.labels_cma_core_action_next),
                    type = BUTTON
                )
            )
            v = LayoutInflater.from(localContext).inflate(R.layout.enroll_password, null)
            enrollStepMap.put(v, enrollStepList)
        }

        // Each mandatory attribute gets its own page, placed after password and before
        // regulations. Non-mandatory attributes produce no page.
        state?.attributes?.forEach {
            if (it.mandatory) {
                enrollStepList = ArrayList()
                enrollStepList.add(EnrollRecordData(
                    id = it.code,
                    hint = it.description,
                    type = FROM_ATTRIBUTE,
                    value = it.defaultValue,
                    values = it.valuesList,
                    valueType = it.valueType
                ))
                // Inserts before the last title so that regulations stays last. With six titles,
                // size - 1 = 5, so the name goes in at index 5 and regulations moves to 6.
                titles.add(titles.size - 1, it.name)
                v = LayoutInflater.from(localContext).inflate(R.layout.enroll_view, null)
                enrollStepMap.put(v, enrollStepList)
            }
        }

        // The regulations page is always added, and always last. Its consent ids match the cases
        // in onButtonClicked.
        enrollStepList = ArrayList()
        enrollStepList.add(
            EnrollRecordData(
                "termsAndConditions",
                type = SWITCH
            )
        )
        enrollStepList.add(
            EnrollRecordData(
                "customerProfiling",
                type = SWITCH
            )
        )
        enrollStepList.add(
            EnrollRecordData(
                "gdpr",
                type = LABEL
            )
        )
        enrollStepList.add(
            EnrollRecordData(
                "buttonEnroll",
                hint = "Done",
                type = BUTTON
            )
        )

        v = LayoutInflater.from(localContext).inflate(R.layout.enroll_regulations, null)
        enrollStepMap.put(v, enrollStepList)

        return enrollStepMap
    }

    /**
     * Adds the card number field, the next button and the button for users without a card to the
     * given list. It inflates the loyalty card layout and registers it as a page in the given map.
     */
    open fun addCardNumberStep(context: Context, enrollStepList: ArrayList<EnrollRecordData>, enrollStepMap: LinkedHashMap<View, List<EnrollRecordData>>): Pair<EnrollRecordData, View> {
        enrollStepList.add(
            EnrollRecordData(
                EnrollContract.CARD_NUMBER_EDITTEXT_ID,
                hint = context.getString(R.string.labels_cma_enroll_enroll_data_cardNumber),
                type = ACCOUNT_DETAIL_NUMBER
            )
        )
        enrollStepList.add(
            EnrollRecordData(
                EnrollContract.BUTTON_NEXT_ID,
                hint = context.getString(R.string.labels_cma_core_action_next),
                type = BUTTON
            )
        )
        val buttonCard = EnrollRecordData(
            "buttonCard",
            hint = context.getString(R.string.labels_cma_enroll_enroll_data_cardNumber_notHave),
            type = BUTTON
        )
        enrollStepList.add(buttonCard)

        val v = LayoutInflater.from(context).inflate(R.layout.screen_enroll_loyalty_card, null)
        enrollStepMap.put(v, enrollStepList)
        return Pair(buttonCard, v)
    }

    /**
     * Picks the action by record id; any id not listed here does nothing.
     */
    override fun onButtonClicked(id: String, enrollmentHelperList: List<EnrollRecordData>?) {
        if (id == "buttonChangeUsername") {
            // Builds an editable username page and hands it to the view to show as the next
            // screen, not into the map from generateEnrollSteps.
            val enrollStepList  = ArrayList<EnrollRecordData>()
            enrollStepList.add(
                EnrollRecordData(
                    "login",
                    hint = context.getString(R.string.labels_cma_core_common_data_customer_username),
                    type = ACCOUNT_DETAIL_TEXT
                )
            )
            enrollStepList.add(
                EnrollRecordData(
                    EnrollContract.BUTTON_NEXT_ID,
                    hint = context.getString(R.string.labels_cma_core_action_next),
                    type = BUTTON
                )
            )
            val v = LayoutInflater.from(view.context).inflate(R.layout.enroll_change_username, null)
            view.addAsNextScreen(Pair(v, enrollStepList))
        } else if (id == EnrollContract.CARD_NUMBER_EDITTEXT_DRAWABLE_ID) {
            // A tap on the card field's drawable opens the scanner route.
            router.nextScreen(SCANNER_ROUTE)
        } else if (id == "buttonCard") {
            // The button for users without a card only moves to the next page.
            view.goToNextPage()
        } else if (id == "termsAndConditions") {
            // Passes the switch found under the same id to the dialog. The cast throws if that
            // view is not a CLMSwitch.
            navigator.showCLMDialog(CLMProfilingDialog.newInstance(CLMProfilingDialog.TYPE_TAC, view.getViewById(id) as CLMSwitch) as DialogFragment, "CLNMN", true)
        } else if (id == "customerProfiling") {
            navigator.showCLMDialog(CLMProfilingDialog.newInstance(CLMProfilingDialog.TYPE_GDPR_PROFILING, view.getViewById(id) as CLMSwitch) as DialogFragment, "CLNMN", true)
        } else if (id == "gdpr") {
            // The processing dialog gets no switch, because the gdpr record is a label.
            navigator.showCLMDialog(CLMProfilingDialog.newInstance(CLMProfilingDialog.TYPE_GDPR_PROCESSING, null) as DialogFragment, "CLNMN", true)
        }
    }

    override fun onPreviousScreen() {
        router.previousScreen()
    }

    /**
     * EnrollmentData.make reads the records in place, and the filled object goes to the view
     * model.
     */
    override fun enroll(enrollmentHelperList: List<EnrollRecordData>) {
        val enrollmentData = EnrollmentData()
        enrollmentData.make(enrollmentHelperList)
        viewModel.onEnroll(enrollmentData)
    }

    /**
     * Calls the base class first. A completed enrollment goes to the login route and skips the
     * other branches.
     */
    override fun onViewStateChanged(state: EnrollViewState) {
        super.onViewStateChanged(state)

        if (state.enrollCompleted)
            router.nextScreen(LOGIN_ROUTE)
        else {
            // Attributes reach the view only while enrollment has not started.
            if (state.haveAttributes && !state.enrollStart) {
                view.setEnrollAttributes(state)
            }

            // Both error dialogs can be shown for the same state if both flags are set.
            if (state.enrollError) {
                // On dismiss this goes back to the page with the error and clears the pressed
                // state.
                navigator.showCLMDialog(EnrollResponseDialog.getInstance(context.resources.getString(R.string.labels_cma_core_error_dialog_title),
                    state.errorMessage,
                    dismissCallback = {
                    goBackOnError()
                    view.enrollPressed(false)
                }, singleButtonCallback = null) as DialogFragment)
            }

            if (state.attributeError) {
                // On dismiss this retries loading attributes; its single button instead leaves the
                // screen, using a router fetched from the injector rather than the router field.
                navigator.showCLMDialog(EnrollResponseDialog.getInstance(context.resources.getString(R.string.labels_cma_enroll_error_dialog_attributes_title),
                    context.resources.getString(R.string.labels_cma_enroll_error_dialog_attributes_body),
                    dismissCallback = {
                    onAttributeError()
                    view.enrollPressed(false)
                }, singleButtonCallback = {
                    context.injector().instance<Architecture.Router>().previousScreen()
                }) as DialogFragment)
            }
        }

        // Runs on every state, even after navigation, so the pressed or progress flag always
        // matches renderProgress.
        view.enrollPressed(state.renderProgress)
    }
}
