/*
 * Builds and runs an editing form for one piece of a customer's account, such as the username,
 * e-mail, full name, phone, birthday, a choice list or a custom attribute.
 * EditCustomerScreen.render picks one editor from state.route and inflates it into contentLayout,
 * but only once the customer details have arrived. Each editor writes edits straight into
 * state.customerDetails, or hands them to the presenter through setValueAttribute, usually by way
 * of a TextListener. Editors with validators add a Boolean stream to observableList, and render
 * combines those streams to enable or disable the done button. inject must run before render,
 * because the editors use the stored fragment's inflater and the presenter.
 */
package com.talronor.clm.mobileapp.member.presentation.editCustomer

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.hideKeyboard
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMCheckBox
import com.talronor.clm.mobileapp.core.util.components.CLMCombinedValidator
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMFieldRequiredValidator
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMLinearLayout
import com.talronor.clm.mobileapp.core.util.components.CLMRadioButton
import com.talronor.clm.mobileapp.core.util.components.CLMTextLengthValidator
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMRadioButtonStyle
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.MemberContract.EditCustomerPresenter
import com.talronor.clm.mobileapp.member.MemberContract.EditCustomerViewState
import com.talronor.clm.mobileapp.member.R
import com.talronor.clm.mobileapp.member.data.MyAccoundDetailsRecordTag
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.rxkotlin.combineLatest
import java.util.Calendar
import androidx.fragment.app.Fragment

/**
 * A LinearLayout view that hosts the edit form for a single account field and exposes the done
 * button's clicks. The field is chosen by route on the first render that carries customer details.
 * Subclasses can override the open logic* methods, such as logicTerms, which is empty here, to
 * change how a field is edited.
 */
@SuppressLint("UseCompatLoadingForDrawables")
open class EditCustomerScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CLMLinearLayout(context, attrs, defStyleAttr),
    MemberContract.EditCustomerView {

    companion object {
        /**
         * Navigation point whose layout, screen_edit_account, is expected to hold the toolbar,
         * contentLayout, description and editCustomerButton views that the getters below look up.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_edit_account)
    }

    /**
     * Set in inject. Used by the attribute editors to send values through setValueAttribute.
     */
    override lateinit var presenter: EditCustomerPresenter
    /**
     * Set in inject. Its layoutInflater inflates every editor layout, so render before inject
     * fails on this uninitialised property.
     */
    lateinit var fragment: BaseFragment
    /**
     * Gathers one validity stream from each validator attached while render builds the editor.
     * render combines them after the when block, so any validator added later is not part of the
     * combined result.
     */
    val observableList = ArrayList<Observable<Boolean>>()

    protected val dateFormatter: ClmDateFormatter = injector(context).instance()

    /**
     * Each of these getters calls findViewById on every access, so it resolves only after the
     * screen's layout children exist, and it is never cached.
     */
    private val toolbar: CLMToolbarBig
        get() = findViewById(R.id.toolbar)
    private val contentLayout: LinearLayout
        get() = findViewById(R.id.contentLayout)
    private val editCustomerButton: CLMButton
        get() = findViewById(R.id.editCustomerButton)
    private val description: CLMLabel
        get() = findViewById(R.id.description)

    override fun init() {
        super.init()
        initToolbar()
    }

    /**
     * Styles the big toolbar with no back button. The close icon hides the soft keyboard, when an
     * activity is available, before the router goes back, so the keyboard does not stay open over
     * the previous screen.
     */
    open fun initToolbar() {
        toolbar.hideBackgroundImage()
        toolbar.setState(ToolbarContract.State.DEFAULT)
        toolbar.hideBackButton()
        toolbar.setOnFirstRightIconClick {
            injector(context).instance<ActivityWrapper>().activity?.let { activity -> activity.hideKeyboard() }
            injector(context).instance<Architecture.Router>().previousScreen()
        }
        toolbar.setFirstRightCustomIcon(context.getDrawable(com.talronor.clm.mobileapp.core.R.drawable.close_button_3))
    }

    /**
     * Each tap on the edit button emits one item. While setDoneButtonActive has disabled the
     * button, taps emit nothing.
     */
    override fun sendPressed(): Observable<Any> = RxView.clicks(editCustomerButton)

    /**
     * The presenter is resolved through the injector with the (view, fragment) pair as its
     * argument, so it is built for this view and fragment.
     */
    override fun inject(fragment: BaseFragment) {
        presenter = injector(context).with(Pair<MemberContract.EditCustomerView, Fragment>(this, fragment)).instance()
        this.fragment = fragment
    }


    /**
     * Builds the editor at most once. The childCount check skips every later render, which keeps
     * the inflated views and their validators from being added again. Until customerDetails is
     * non-null, nothing is built.
     */
    override fun render(state: EditCustomerViewState) {
        with(contentLayout) {
            if (childCount == 0 && state.customerDetails != null) {
                contentLayout.removeAllViews()
                val route = state.route
                var contentView: View? = null
                when (route) {
                    // Username uses logicShortText's default title and hint. UsernameListener
                    // reads and writes customerDetails.login.
                    MyAccoundDetailsRecordTag.USERNAME.toString() -> logicShortText(listener = UsernameListener(state))
                    MyAccoundDetailsRecordTag.CHANGE_EMAIL.toString() -> logicChangeEmail(state)
                    MyAccoundDetailsRecordTag.FULL_NAME.toString() -> {
                        // Full name is built inline: two required fields, each limited by a text
                        // length validator set to 0 and 100. Each keystroke writes the field's
                        // text to the matching name on customerDetails.
                        toolbar.setTitle(R.string.labels_cma_member_account_edit_fullname)
                        contentView = fragment.layoutInflater!!.inflate(R.layout.edit_full_name, null)
                        // A missing first or last name is shown as a single space, not as an empty
                        // field.
                        contentView.findViewById<CLMEditText>(R.id.firstNameEditText).renderText(state.customerDetails?.firstName ?: " ")
                        contentView.findViewById<CLMEditText>(R.id.lastNameEditText).renderText(state.customerDetails?.lastName ?: " ")
                        observableList.add(CLMCombinedValidator(CLMFieldRequiredValidator(), CLMTextLengthValidator(0, 100)).attachTo(contentView.findViewById(R.id.firstNameEditText)))
                        observableList.add(CLMCombinedValidator(CLMFieldRequiredValidator(), CLMTextLengthValidator(0, 100)).attachTo(contentView.findViewById(R.id.lastNameEditText)))
                        RxTextView.textChanges(contentView.findViewById<CLMEditText>(R.id.firstNameEditText).editInputText)
                            .map { it.toString() }.subscribe {
                                state.customerDetails?.firstName = it.toString()
                            }
                        RxTextView.textChanges(contentView.findViewById<CLMEditText>(R.id.lastNameEditText).editInputText)
                            .map { it.toString() }.subscribe {
                                state.customerDetails?.lastName = it.toString()
                            }

                        contentLayout.addView(contentView)
                    }
                    MyAccoundDetailsRecordTag.GENDER.toString() -> {
                        toolbar.setTitle(R.string.labels_cma_member_account_edit_gender)
                        contentView = fragment.layoutInflater!!.inflate(R.layout.edit_gender, null)
                        // Genders become (code, value) pairs. The radio list shows the value and
                        // stores the code through GenderListener. An empty gender list shows no
                        // editor.
                        if (state.genderList.isNotEmpty()) {
                            val list = mutableListOf<Pair<String, String>>()
                            for (item in state.genderList) {
                                list.add(Pair(item.code, item.value))
                            }
                            logicList(title = resources.getString(R.string.labels_cma_member_account_edit_gender), titles = list, listener = GenderListener(state))
                        }
                    }
                    MyAccoundDetailsRecordTag.SALUTATION_TYPE.toString() -> {
                        // Salutations follow the same path as gender, but under logicList's
                        // default salutation title. The chosen code goes to customerDetails.title.
                        if (state.titlesList.isNotEmpty()) {
                            val list = mutableListOf<Pair<String, String>>()
                            for (item in state.titlesList) {
                                list.add(Pair(item.code, item.value))
                            }
                            logicList(titles = list, listener = SalutationListener(state))
                        }
                    }
                    MyAccoundDetailsRecordTag.BIRTHDAY.toString() -> logicBirthDay(state = state)
                    MyAccoundDetailsRecordTag.PHONE_NUMBER.toString() -> logicPhoneNumber(state)
                    MyAccoundDetailsRecordTag.TERMS.toString() -> logicTerms(state)
                    "" -> {
                    }
                    else -> {
                        // the customer's own attribute wins, the definition from the attribute list is the fallback
                        var profileAttribute: Attribute? = null
                        // The forEach keeps the last customer attribute whose code equals the
                        // route. It is replaced by a definition from state.attributes only when
                        // the customer has no such attribute.
                        state.customerDetails?.attributes?.forEach {
                            if (it.code == state.route) {
                                profileAttribute = it
                            }
                        }
                        if (profileAttribute == null) {
                            state.attributes.forEach {
                                if (it.code == state.route) {
                                    profileAttribute = it
                                }
                            }
                        }
                        // The presenter's state keeps the resolved attribute, or null when neither
                        // list has the route's code.
                        state.sendAttribute = profileAttribute
                        // Any definition matching the route has an editor built for it. Inside
                        // this branch profileAttribute is never null, because either the
                        // customer's attribute matched or the fallback loop found this same
                        // definition, which is why the D branch may pass it with !!.
                        state.attributes.forEach { attribute ->
                            if (attribute.code == state.route) {
                                attribute.run {
                                    // The definition's valueType picks the editor. Any other type
                                    // builds no editor but still sets the description.
                                    when (valueType) {
                                        "S" -> {
                                            // The title is the resolved attribute's name unless
                                            // that is null or blank, and then the definition's
                                            // name. For example, a blank profile name and a
                                            // definition named "Shoe size" give the title "Shoe
                                            // size". For S, that definition name is also the hint.
                                            logicShortText((if (profileAttribute?.name.isNullOrBlank()) name else profileAttribute!!.name).orEmpty(), name.orEmpty(), AttributeProfileListener(profileAttribute, presenter))
                                        }
                                        "T" -> {
                                            // Long text uses a six-line, multi-line field. For
                                            // this type and for R and I, the hint is the resolved
                                            // attribute's name, or "" when it has none.
                                            logicLongText((if (profileAttribute?.name.isNullOrBlank()) name else profileAttribute!!.name).orEmpty(), profileAttribute?.name ?: "", AttributeProfileListener(profileAttribute, presenter))
                                        }
                                        "B" -> {
                                            // Booleans are a two-item radio list whose codes are
                                            // "0" and "1", labelled with the localised false and
                                            // true strings. BooleanListener sends the chosen code
                                            // to the presenter.
                                            val titles = listOf(
                                                Pair("0", context.getString(R.string.labels_cma_core_utils_boolean_false)),
                                                Pair("1", context.getString(R.string.labels_cma_core_utils_boolean_true)))

                                            logicList((if (profileAttribute?.name.isNullOrBlank()) name else profileAttribute!!.name).orEmpty(), titles, BooleanListener(titles, this@EditCustomerScreen, profileAttribute))
                                        }
                                        "R" -> {
                                            logicShortText((if (profileAttribute?.name.isNullOrBlank()) name else profileAttribute!!.name).orEmpty(), profileAttribute?.name ?: "", AttributeProfileListener(profileAttribute, presenter), InputType.TYPE_CLASS_NUMBER)
                                        }
                                        "I" -> {
                                            logicShortText((if (profileAttribute?.name.isNullOrBlank()) name else profileAttribute!!.name).orEmpty(), profileAttribute?.name ?: "", AttributeProfileListener(profileAttribute, presenter), InputType.TYPE_CLASS_NUMBER)
                                        }
                                        "D" -> logicDate((if (profileAttribute?.name.isNullOrBlank()) name else profileAttribute!!.name).orEmpty(), profileAttribute!!)
                                        "C" -> logicDateTime((if (profileAttribute?.name.isNullOrBlank()) name else profileAttribute!!.name).orEmpty(), AttributeProfileListener(profileAttribute, presenter))
                                        "L" -> {
                                            // Each allowed value is both code and label. A null or
                                            // empty values list shows no editor, so nothing can be
                                            // picked.
                                            val profileCustomList = mutableListOf<Pair<String, String>>()
                                            this.valuesList?.forEach { profileCustomList.add(Pair(it, it)) }

                                            if (profileCustomList.isNotEmpty()) {
                                                logicList((if (profileAttribute?.name.isNullOrBlank()) name else profileAttribute!!.name).orEmpty(), profileCustomList, AttributeProfileListener(profileAttribute, presenter))
                                            }
                                        }
                                        "M" -> logicMultiChoice((if (profileAttribute?.name.isNullOrBlank()) name else profileAttribute!!.name).orEmpty(), this, profileAttribute)
                                    }
                                }
                            }
                            // The description label shows the resolved attribute's description, or
                            // an empty text when it has none.
                            description.text = profileAttribute?.description ?: ""
                        }
                    }

                }

                // combineLatest emits only after every validator stream has emitted once, and then
                // emits true only while all of them are valid. With an empty list it emits
                // nothing, so list, date and multi-choice editors keep the button state that was
                // set elsewhere.
                val doneButtonActiveObservable =
                    observableList.combineLatest { validations -> validations.all { it } }

                doneButtonActiveObservable.subscribe {
                    setDoneButtonActive(it)
                }
            }
        }
    }

    /**
     * The current e-mail is shown as plain text. The new e-mail is required, and each keystroke in
     * it overwrites customerDetails.address.email.
     */
    open fun logicChangeEmail(state: EditCustomerViewState) {
        toolbar.setTitle(R.string.labels_cma_member_account_edit_email)
        var contentView = fragment.layoutInflater!!.inflate(R.layout.edit_change_email, null)
        observableList.add(CLMCombinedValidator(CLMFieldRequiredValidator()).attachTo(contentView.findViewById(R.id.newEmailEditText)))
        contentView.findViewById<CLMEditText>(R.id.currentEmailEditText).setText(state.customerDetails?.address?.email ?: "")
        RxTextView.textChanges(contentView.findViewById<CLMEditText>(R.id.newEmailEditText).editInputText)
            .map { it.toString() }.subscribe {
                state.customerDetails?.address?.email = it.toString()
            }
        contentLayout.addView(contentView)
    }

    /**
     * The "edit" title is used whenever the stored phone is not exactly "", which includes a null
     * phone. Only an empty string gives the "add" title.
     */
    open fun logicPhoneNumber(state: EditCustomerViewState) {
        if (state.customerDetails?.address?.phone != "") {
            toolbar.setTitle(R.string.labels_cma_member_account_edit_phoneNumber)
        } else {
            toolbar.setTitle(R.string.labels_cma_member_account_add_phoneNumber)
        }
        var contentView = fragment.layoutInflater!!.inflate(R.layout.edit_phone_number, null)
        contentView.findViewById<CLMEditText>(R.id.phoneNumberEditText).setInputType(InputType.TYPE_CLASS_NUMBER)
        contentView.findViewById<CLMEditText>(R.id.phoneNumberEditText).renderText(state.customerDetails?.address?.phone ?: " ")
        // The number is required and checked by a text length validator set to 7 and 20. It uses
        // numeric input, and a missing phone is shown as a single space.
        observableList.add(CLMCombinedValidator(CLMFieldRequiredValidator(), CLMTextLengthValidator(7, 20)).attachTo(contentView.findViewById(R.id.phoneNumberEditText)))
        RxTextView.textChanges(contentView.findViewById<CLMEditText>(R.id.phoneNumberEditText).editInputText)
            .map { it.toString() }.subscribe {
                state.customerDetails?.address?.phone = it.toString()
            }
        contentLayout.addView(contentView)
    }

    /**
     * Shows each allowed value of the attribute as a checkbox row in a list. valuesList must not
     * be null here, because it is asserted with !!. The ticked values are read from the resolved
     * attribute's value through MultiChoiceListener.
     */
    private fun logicMultiChoice(toolbarTitle: String, attribute: Attribute, profileAttribute: Attribute?) {
        val contentView = fragment.layoutInflater!!.inflate(R.layout.edit_multichoice, null)
        val list = contentView.findViewById<CLMListView>(R.id.multiChoiceList)
        val toolbar = toolbar
        toolbar.setTitle(toolbarTitle)
        list.setLayout(R.layout.edit_multichoice_item)
        val listener = MultiChoiceListener(profileAttribute)
        list.render(CheckBoxesRenderable(attribute.valuesList?.size ?: 0, attribute.valuesList!!, listener))

        contentLayout.addView(contentView)
    }

    /**
     * Single-line text editor in the edit_username layout. It shows the listener's value, passes
     * each change back through setValue, and adds a required-field validator. The inputType -1
     * keeps the layout's own input type, and any other value replaces it.
     */
    private fun logicShortText(toolbarTitle: String = resources.getString(R.string.labels_cma_member_account_edit_username), hint: String = resources.getString(R.string.labels_cma_core_common_data_customer_username), listener: TextListener, inputType: Int = -1) {
        toolbar.setTitle(toolbarTitle)
        val contentView = fragment.layoutInflater!!.inflate(R.layout.edit_username, null)
        contentView.findViewById<CLMEditText>(R.id.usernameEditText).renderText(listener.getValue())
        contentView.findViewById<CLMEditText>(R.id.usernameEditText).renderHint(hint)
        RxTextView.textChanges(contentView.findViewById<CLMEditText>(R.id.usernameEditText).editInputText)
            .map { it.toString() }.subscribe {
                listener.setValue(it.toString())
            }
        // The input type is applied after the text-change subscription. RxTextView.textChanges
        // emits the current text on subscription, so the listener is written once at once with the
        // text it already returned.
        if (inputType != -1) {
            contentView.findViewById<CLMEditText>(R.id.usernameEditText).setInputType(inputType)
        }
        observableList.add(CLMCombinedValidator(CLMFieldRequiredValidator()).attachTo(contentView.findViewById(R.id.usernameEditText)))
        contentLayout.addView(contentView)
    }

    /**
     * Same flow as logicShortText, but the field is fixed at six lines and accepts multi-line
     * text, with no choice of input type.
     */
    private fun logicLongText(toolbarTitle: String = resources.getString(R.string.labels_cma_member_account_edit_username), hint: String = resources.getString(R.string.labels_cma_core_common_data_customer_username), listener: TextListener) {
        toolbar.setTitle(toolbarTitle)
        val contentView = fragment.layoutInflater!!.inflate(R.layout.edit_username, null)
        contentView.findViewById<CLMEditText>(R.id.usernameEditText).renderText(listener.getValue())
        contentView.findViewById<CLMEditText>(R.id.usernameEditText).renderHint(hint)
        contentView.findViewById<CLMEditText>(R.id.usernameEditText).setMinLine(6)
        contentView.findViewById<CLMEditText>(R.id.usernameEditText).setMaxLine(6)
        contentView.findViewById<CLMEditText>(R.id.usernameEditText).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        RxTextView.textChanges(contentView.findViewById<CLMEditText>(R.id.usernameEditText).editInputText)
            .map { it.toString() }.subscribe {
                listener.setValue(it.toString())
            }
        observableList.add(CLMCombinedValidator(CLMFieldRequiredValidator()).attachTo(contentView.findViewById(R.id.usernameEditText)))
        contentLayout.addView(contentView)
    }



    /**
     * Connects an editor to where its value lives. getValue supplies the starting text or code,
     * and setValue receives each edit. The implementations below write to customerDetails or send
     * the value to the presenter.
     */
    interface TextListener {
        fun getValue(): String
        fun setValue(value: String)
    }

    /**
     * Empty hook that a subclass can override. Nothing in this class calls it.
     */
    protected open fun logicGender() {}

    /**
     * Empty by default, so the TERMS route shows nothing unless a subclass overrides this method.
     */
    open fun logicTerms(state: EditCustomerViewState) {

    }

    /**
     * Birthday editor that only accepts input from a date picker. Input type NULL keeps the
     * keyboard away, and both a tap and gaining focus open the dialog. The calendar starts at the
     * parsed stored birthday, and the picker opens on its year, month and day.
     */
    open fun logicBirthDay(title: String = resources.getString(R.string.labels_cma_member_account_edit_birthDate), state: EditCustomerViewState) {
        toolbar.setTitle(title)
        val contentView = fragment.layoutInflater!!.inflate(R.layout.edit_birthday, null)
        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).renderHint(dateFormatter.appDateFormat.toUpperCase())

        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).editInputText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calendar, 0)
        val sDateCalendar = Calendar.getInstance()
        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).setInputType(InputType.TYPE_NULL)
        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).renderText(dateFormatter.parseAndFormatDate(state.customerDetails?.birthDate ?: ""))

        sDateCalendar.time = dateFormatter.parseDate(state.customerDetails?.birthDate ?: "")
        // Month arrives zero-based from the picker, which matches Calendar.MONTH. The field shows
        // the formatted date, while customerDetails gets the serialised form.
        val sDateListener=  DatePickerDialog.OnDateSetListener { view, year, month, day ->
            sDateCalendar.set(Calendar.YEAR, year)
            sDateCalendar.set(Calendar.MONTH, month)
            sDateCalendar.set(Calendar.DAY_OF_MONTH, day)
            contentView.findViewById<CLMEditText>(R.id.birthdayEditText).renderText(dateFormatter.parseAndFormatDate(sDateCalendar.timeInMillis))
            state.customerDetails?.birthDate = dateFormatter.parseAndSerializeDate(sDateCalendar.timeInMillis)

        }
        val dpd = CLMDatePickerDialog(ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog),
                R.style.CLMDateDialog, sDateListener,sDateCalendar.get(Calendar.YEAR),  sDateCalendar.get(Calendar.MONTH), sDateCalendar.get(Calendar.DAY_OF_MONTH))
        dpd.getDatePicker().setCalendarViewShown(false)
        dpd.setStyle(CLMDatePickerDialogStyle.PRIMARY)
        dpd.setAllDividerColor(R.string.styles_color_transparent)
        // The rounded background is applied only when the dialog already has a window.
        if(dpd.window != null) {
            dpd.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.dialog_rounded))
        }
        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).isFocusableInTouchMode = false
        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).editInputText.setOnClickListener {
            dpd.show()
        }

        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).editInputText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) dpd.show()
        }

        // The required validator keeps the done button disabled until a date appears in the field.
        observableList.add(CLMCombinedValidator(CLMFieldRequiredValidator()).attachTo(contentView.findViewById(R.id.birthdayEditText)))
        contentLayout.addView(contentView)
    }
    /**
     * Date and time editor for C attributes. Picking a date opens the time picker, and picking a
     * time sets seconds to 0, shows the formatted date-time and passes that same formatted text to
     * the listener. The stored value is therefore in the display format, not a serialised one.
     */
    private fun logicDateTime(title:String,listener:TextListener) {
        val toolbar = toolbar
        toolbar.setTitle(title)
        val contentView = fragment.layoutInflater!!.inflate(R.layout.edit_birthday, null)
        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).renderHint(dateFormatter.appDateTimeFormat)
        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).editInputText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calendar, 0)
        val sDateCalendar = Calendar.getInstance()
            contentView.findViewById<CLMEditText>(R.id.birthdayEditText).renderText(listener.getValue())
        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).setInputType(InputType.TYPE_NULL)
        val sTimeListener= TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            sDateCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            sDateCalendar.set(Calendar.MINUTE, minute)
            sDateCalendar.set(Calendar.SECOND, 0)
            contentView.findViewById<CLMEditText>(R.id.birthdayEditText).renderText(dateFormatter.parseAndFormatDateTime(sDateCalendar.timeInMillis))
            listener.setValue(dateFormatter.parseAndFormatDateTime(sDateCalendar.timeInMillis))
        }
        // The stored date and time are parsed here, so the time and date pickers built below open on them.
        sDateCalendar.time = dateFormatter.parseDateTime(listener.getValue())
        // The time picker uses a 24-hour clock. It is built once here, so it opens on the parsed
        // hour and minute, and sDateListener reuses it after every date choice.
        val tpd = TimePickerDialog(context, sTimeListener, sDateCalendar.get(Calendar.HOUR_OF_DAY), sDateCalendar.get(Calendar.MINUTE), true)
        tpd.window?.setBackgroundDrawable(resources.getDrawable(com.talronor.clm.mobileapp.core.R.drawable.dialog_rounded))
        val sDateListener=  DatePickerDialog.OnDateSetListener { view, year, month, day ->
            sDateCalendar.set(Calendar.YEAR, year)
            sDateCalendar.set(Calendar.MONTH, month)
            sDateCalendar.set(Calendar.DAY_OF_MONTH, day)
            tpd.show()
        }
        val dpd = CLMDatePickerDialog(ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog),
                R.style.CLMDateDialog, sDateListener,sDateCalendar.get(Calendar.YEAR),  sDateCalendar.get(Calendar.MONTH), sDateCalendar.get(Calendar.DAY_OF_MONTH))
        dpd.getDatePicker().setCalendarViewShown(false)
        dpd.setStyle(CLMDatePickerDialogStyle.PRIMARY)
        dpd.setAllDividerColor(R.string.styles_color_transparent)
        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).isFocusableInTouchMode = false
        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).editInputText.setOnClickListener {
            dpd.show()
        }

        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).editInputText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) dpd.show()
        }
        // The required validator enables the done button only once the field holds a date-time.
        observableList.add(CLMCombinedValidator(CLMFieldRequiredValidator()).attachTo(contentView.findViewById(R.id.birthdayEditText)))
        contentLayout.addView(contentView)
    }


    /**
     * The button is enabled at full opacity, or disabled at half opacity so that it looks
     * inactive.
     */
    protected fun setDoneButtonActive(enabled: Boolean) {

       editCustomerButton.isEnabled = enabled
        if (enabled)
            editCustomerButton.alpha = 1f
        else
            editCustomerButton.alpha = 0.5f

    }

    /**
     * Radio-list editor. The done button is disabled first, and LogicListListener enables it on
     * the first real selection. A preselected current value does not enable it, because
     * logicRadioGroup checks that button before it sets its change listener.
     */
    protected open fun logicList(title: String = resources.getString(R.string.labels_cma_core_common_data_customer_salutation), titles: List<Pair<String, String>>, listener: TextListener) {

        val toolbar = toolbar
        toolbar.setTitle(title)
        val contentView = fragment.layoutInflater!!.inflate(R.layout.edit_list, null)
        setDoneButtonActive(false)

        logicRadioGroup(contentView.findViewById(R.id.listRadioGroup), titles, LogicListListener(listener, this))

        contentLayout.addView(contentView)
    }

    /**
     * Adapts a TextListener for logicRadioGroup. code exposes the current stored code so the
     * matching button can be preselected, and setValue stores the chosen code and enables the done
     * button.
     */
    private class LogicListListener(val listener: TextListener, val editCustomerScreen: EditCustomerScreen): RadioGroupListener {
        override var code: String
            get()=listener.getValue()
            set(value){
                listener.setValue(value)
            }

        override fun setValue(value: String) {
            listener.setValue(value)
            editCustomerScreen.setDoneButtonActive(true)
        }
    }

    /**
     * What logicRadioGroup needs from its caller: the current code, used to preselect a button,
     * and a callback for the chosen code.
     */
    interface RadioGroupListener{
        fun setValue(value:String)
        var code: String
    }

    /**
     * Adds one radio button per (code, label) pair. Ids run from 1000 upward in list order, so the
     * checked id minus 1000 is the item's index. For example, the third item gets id 1002, and
     * checking it sends list[2].first to setValue.
     */
    protected fun logicRadioGroup(radioGroup: RadioGroup, list: List<Pair<String, String>>, listener: RadioGroupListener) {
        var start_id = 1000
        radioGroup.orientation = RadioGroup.VERTICAL
        radioGroup.dividerDrawable = context.getDrawable(R.drawable.divider_horizontal)
        radioGroup.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_END

        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // A single layout params object is shared by all the buttons, with 16dp side margins and
        // 8dp top and bottom margins.
        params.setMargins(CLMResourcesResolver.convertDpToPx(16, context), CLMResourcesResolver.convertDpToPx(8, context), CLMResourcesResolver.convertDpToPx(16, context), CLMResourcesResolver.convertDpToPx(8, context))
        for (i in 0..list.size - 1) {
            val radioButton = CLMRadioButton(this.context)
            radioButton.setStyle(CLMRadioButtonStyle.SECONDARY)
            radioButton.radioButton.layoutDirection = View.LAYOUT_DIRECTION_RTL
            radioButton.radioButton.layoutParams = params
            radioButton.radioButton.id = start_id++
            radioButton.radioButton.text = list.get(i).second
            val value = list.get(i).second
            val regex = value.replace(" ","")
            // A label that is only digits once spaces are removed is aligned to the end, and any
            // other label to the start. For example, "1 000" becomes "1000", matches \d+ and is
            // end-aligned.
            val matches = CheckBoxesRenderable.regex.toRegex().matches(regex)
            if (matches) {
                radioButton.radioButton.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            } else {
                radioButton.radioButton.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }

            // The inner RadioButton still belongs to its CLMRadioButton wrapper. Android's addView
            // throws if a child already has a parent, so it is detached first.
            if (radioButton.radioButton.parent != null) (radioButton.radioButton.parent as ViewGroup).removeView(radioButton.radioButton)
            radioGroup.addView(radioButton.radioButton)
            // The preselection happens before the change listener is set below, so it does not
            // send a value back.
            if (list[i].first == listener.code) radioGroup.check(radioButton.radioButton.id)
        }
        radioGroup.setOnCheckedChangeListener { group, checkedId ->

            listener.setValue(list.get(checkedId - 1000).first)
        }

    }

    /**
     * List renderer for multi-choice attributes. The answer is a comma-joined string of the ticked
     * titles, which bindView reads to tick boxes and rewrites when a box is clicked. size should
     * equal the number of titles, because bindView indexes titles by position.
     */
    class CheckBoxesRenderable(override val size: Int, val titles: List<String>, private val answer: TextListener) : Architecture.CLMListView.Renderable {
        companion object{
            /**
             * Matches labels made only of digits. logicRadioGroup uses it too for the same
             * alignment rule.
             */
            val  regex="\\d+"
        }
        override fun bindView(view: View, position: Int) {
            val value = titles.get(position)
            val regex = value.replace(" ","")
            val matches = Companion.regex.toRegex().matches(regex)
            if (matches) {
                view.findViewById<CLMCheckBox>(R.id.checkbox).checkbox.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            } else {
                view.findViewById<CLMCheckBox>(R.id.checkbox).checkbox.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }
            view.findViewById<CLMCheckBox>(R.id.checkbox).checkbox.text = titles[position]
            view.findViewById<CLMCheckBox>(R.id.checkbox).checkbox.isChecked
            // A box is ticked when its title equals one of the comma-separated items, so a title
            // that itself contains a comma can never match.
            if (answer.getValue() != "") {
                for (item in answer.getValue().split(",")) {
                    if (item == titles[position]) {
                        view.findViewById<CLMCheckBox>(R.id.checkbox).checkbox.isChecked = true
                    }
                }
            }

            // Ticking appends ",title", or sets just the title when the answer is empty. For
            // example, "A" becomes "A,B".
            view.findViewById<CLMCheckBox>(R.id.checkbox).checkbox.setOnClickListener {
                if ((it as CheckBox).isChecked) {
                    if (answer.getValue() != "") {
                        answer.setValue(answer.getValue() + "," + titles[position])
                    } else {
                        answer.setValue(titles[position])
                    }
                } else {
                    // Unticking removes every occurrence of the title and joins the rest with
                    // commas, with no trailing comma. For example, "A,B,C" without B becomes
                    // "A,C". The rebuild reads back through getValue, so it relies on the listener
                    // returning what setValue last stored.
                    if (answer.getValue() != "") {
                        var list = answer.getValue().split(",").toMutableList()
                        for (item in answer.getValue().split(",")) {
                            if (item == titles[position]) {
                                list.remove(item)
                            }
                        }
                        answer.setValue("")
                        list.forEachIndexed { index, item ->
                            if (index == list.size - 1) {
                                answer.setValue(answer.getValue() + item)
                            } else {
                                answer.setValue(answer.getValue() + item + ",")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * getValue returns the stored code when it is one of the titles, for example "1". A
     * missing or unknown code gives "". setValue passes the code to the presenter.
     */
    private class BooleanListener(val titles: List<Pair<String, String>>, val editCustomerScreen: EditCustomerScreen, val profileAttribute: Attribute?) : TextListener {
        override fun getValue(): String {
            val value = profileAttribute?.value
            return if (value != null)
                titles.firstOrNull { value == it.first }?.first ?: ""
                else ""
        }

        override fun setValue(value: String) {
            editCustomerScreen.presenter.setValueAttribute(profileAttribute, value)
        }
    }
    /**
     * Reads the ticked values from the attribute's comma-joined value, and "" when the attribute
     * or its value is null. setValue leaves everything unchanged.
     */
    private class MultiChoiceListener(val profileAttribute: Attribute?) : TextListener{
        override fun getValue(): String = profileAttribute?.value ?: ""
        override fun setValue(value: String)  {}
    }
    /**
     * Reads and writes customerDetails.login. Reading gives "" and writing does nothing while
     * customerDetails is null.
     */
    private class UsernameListener(val state: MemberContract.EditCustomerViewState) : TextListener {
        override fun getValue(): String = state.customerDetails?.login ?: ""
        override fun setValue(value: String) {
            state.customerDetails?.login = value.toString()
        }
    }
    /**
     * Supplies the current gender code for preselection, or "" when it is missing.
     */
    private class GenderListener(val state: MemberContract.EditCustomerViewState) : TextListener {
        override fun getValue(): String = state.customerDetails?.gender ?: ""

        override fun setValue(value: String) {
            // The gender code is written on the customer. It does nothing while customerDetails is
            // null.
            state.customerDetails?.gender = value
        }
    }
    /**
     * Supplies the customer's title code, or "" when it is missing, so the matching salutation is
     * preselected.
     */
    private class SalutationListener(val state: MemberContract.EditCustomerViewState) : TextListener {
        override fun getValue(): String = state.customerDetails?.title ?: ""

        override fun setValue(value: String) {
            // The salutation code is the customer's title, written in the same way as gender.
            state.customerDetails?.title = value
        }

    }
    /**
     * Reads the attribute's current value, or "" when it is null, and sends every edit to the
     * presenter's setValueAttribute with the same attribute, even when that attribute is null.
     */
    class AttributeProfileListener(private val profileAttribute: Attribute?, val presenter: MemberContract.EditCustomerPresenter) : TextListener{
        override fun getValue(): String {
            return profileAttribute?.value ?: ""
        }
        override fun setValue(value: String) {
            presenter.setValueAttribute(profileAttribute, value)
        }
    }
    /**
     * Date editor for D attributes, built like logicBirthDay. It adds no validator, so it leaves
     * the done button unchanged, and each chosen date goes to the presenter serialised, not to
     * customerDetails.
     */
    private fun logicDate(title: String = resources.getString(R.string.labels_cma_member_account_edit_birthDate), profileAttribute: Attribute) {
        val toolbar = toolbar
        toolbar.setTitle(title)
        val contentView = fragment.layoutInflater!!.inflate(R.layout.edit_birthday, null)
        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).renderHint(dateFormatter.appDateFormat.toUpperCase())
        val sDateCalendar = Calendar.getInstance()
        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).setInputType(InputType.TYPE_NULL)
        // An empty value shows an empty field and leaves the calendar at the current time, so the
        // picker opens on today. Any other value is parsed both for display and as the picker's
        // start date.
        if(profileAttribute.value == "") contentView.findViewById<CLMEditText>(R.id.birthdayEditText).renderText("")
          else contentView.findViewById<CLMEditText>(R.id.birthdayEditText).renderText(dateFormatter.parseAndFormatDate(profileAttribute.value ?: "") ?: "")
        if (profileAttribute.value != "") sDateCalendar.time = dateFormatter.parseDate(profileAttribute.value ?: "")
        // Month arrives zero-based, which matches Calendar.MONTH. The field shows the formatted
        // date, and the presenter receives the serialised form.
        val sDateListener=  DatePickerDialog.OnDateSetListener { _, year, month, day ->
            sDateCalendar.set(Calendar.YEAR, year)
            sDateCalendar.set(Calendar.MONTH, month)
            sDateCalendar.set(Calendar.DAY_OF_MONTH, day)
            contentView.findViewById<CLMEditText>(R.id.birthdayEditText).renderText(dateFormatter.parseAndFormatDate(sDateCalendar.timeInMillis))
            presenter.setValueAttribute(profileAttribute, dateFormatter.parseAndSerializeDate(sDateCalendar.timeInMillis))
        }
        val dpd = CLMDatePickerDialog(ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog),
                R.style.CLMDateDialog, sDateListener,sDateCalendar.get(Calendar.YEAR),  sDateCalendar.get(Calendar.MONTH), sDateCalendar.get(Calendar.DAY_OF_MONTH))
        dpd.getDatePicker().setCalendarViewShown(false)
        dpd.setStyle(CLMDatePickerDialogStyle.PRIMARY)
        dpd.setAllDividerColor(R.string.styles_color_transparent)
        if(dpd.window != null) {
            dpd.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.dialog_rounded))
        }
        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).isFocusableInTouchMode = false
        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).editInputText.setOnClickListener {
            dpd.show()
        }

        contentView.findViewById<CLMEditText>(R.id.birthdayEditText).editInputText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) dpd.show()
        }
        contentLayout.addView(contentView)
    }

}
