/*
 * Drives a multi-page enrollment form in a ViewPager. Each page is a prebuilt View paired with a
 * list of EnrollRecordData, and both are kept in two parallel lists. When the pager creates a
 * page, instantiateItem finds each record's widget by resource name and wires it by record type.
 * Each widget writes user input back into its record's value and may add a Boolean validation
 * stream. The combined streams enable the page's next or enroll button, and the button handlers
 * send the flattened records of all pages to the OnEnrollClickListener.
 */
package com.talronor.clm.mobileapp.enrollment.presentation

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.CLMViewPager
import com.talronor.clm.mobileapp.core.presentation.adapter.CLMSpinnerAdapter
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMCombinedValidator
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMFieldRequiredValidator
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMPasswordView
import com.talronor.clm.mobileapp.core.util.components.CLMRadioGroup
import com.talronor.clm.mobileapp.core.util.components.CLMRegexValidator
import com.talronor.clm.mobileapp.core.util.components.CLMSpinner
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.talronor.clm.mobileapp.core.util.components.CLMValidator
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.enrollment.EnrollContract
import com.talronor.clm.mobileapp.enrollment.R
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordData
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordType
import com.github.salomonbrys.kodein.instance
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.subjects.BehaviorSubject

import java.util.Calendar
import java.util.LinkedHashMap
import java.util.TimeZone

open class EnrollAdapter(protected val context: Context,
                         protected val listener: OnEnrollClickListener) : PagerAdapter() {

    /**
     * Resolves colours from resources and is taken from the context's injector when the adapter is
     * built.
     */
    protected val resourcesResolver: CLMResourcesResolver = context.injector().instance()

    /**
     * Page views, aligned index by index with enrollData: entry i of one list belongs to entry i
     * of the other, so every add or remove must touch both lists at the same position.
     */
    protected var enrollViews = ArrayList<View>()
    /**
     * Records for each page, in page order; the widgets write into the record objects, so
     * flattening this list yields the current answers of every page.
     */
    var enrollData = ArrayList<List<EnrollRecordData>>()
    /**
     * Starts in GMT and is shared by the attribute date and time fields; datePickerLogic keeps its
     * own calendar.
     */
    protected var mCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
    /**
     * Formats the epoch-millisecond values chosen in the date and time pickers for display in the
     * edit texts.
     */
    protected val dateFormatter: ClmDateFormatter = context.injector().instance()
    /**
     * Holds every page's button-enabling subscription so they can be disposed together or one at a
     * time.
     */
    protected val disposable = CompositeDisposable()
    /**
     * Maps a page view to its current button-enabling subscription, so only one subscription per
     * page is active.
     */
    private val pageSubscriptions = HashMap<Any, Disposable>()

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page View itself as the key object, so identity of view and
        // key is plain equality.
        return view == `object`
    }

    /**
     * indexOf gives -1 for a view no longer held, and PagerAdapter reads -1 as POSITION_UNCHANGED,
     * so such a view is reported as POSITION_NONE.
     */
    override fun getItemPosition(`object`: Any): Int {
        enrollViews.indexOf(`object`).let {
            if (it == -1) return POSITION_NONE
            // For a held view the position is simply its index in enrollViews.
            return it
        }
    }

    protected fun setNextButtonAbility(position: Int, enabled: Boolean) {
        // The last page carries the enroll button, the others a next button: with 3 pages,
        // position 2 gives count 3 == 2 + 1 and looks up BUTTON_ENROLL_ID.
        val view: Button? = if (count == position + 1) {
            getViewById(EnrollContract.BUTTON_ENROLL_ID, position) as? Button
        } else {
            getViewById(EnrollContract.BUTTON_NEXT_ID, position) as? Button
        }
        // A missing or non-Button view is ignored; a disabled button is also dimmed to half
        // opacity.
        view?.let {
            it.isEnabled = enabled
            if (enabled) {
                it.alpha = 1.0f
            } else {
                it.alpha = 0.5f
            }
        }
    }

    fun setValueForEditText(idString: String, position: Int, value: String) {
        // Looks the field up by its resource name on the given page; nothing happens if it is
        // absent or not a CLMEditText.
        val view = getViewById(idString, position) as? CLMEditText
        view?.renderText(value)
    }

    /**
     * Wires every record of the page, restores saved view state and then subscribes the page's
     * validation, in that order, so restored input already counts when the combined state is first
     * computed.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = enrollViews[position]
        val enroll = enrollData[position]
        val observableList = arrayListOf<Observable<Boolean>>()
        for (data: EnrollRecordData in enroll) {
            // Record ids are resource names, resolved to numeric view ids at runtime within the
            // app's package.
            val numId = context.resources.getIdentifier(data.id, "id",
                context.packageName)
            // The password value is masked as *** so it does not reach the log.
            ClmLogger.log("ENROLL VALUE: " +
                    (if (data.recordType == EnrollRecordType.ACCOUNT_PASSWORD) "***" else data.value) +
                    " ENROLLL NAME: " + data.id)
            when (data.recordType) {
                EnrollRecordType.LABEL -> {
                    val label = view.findViewById<CLMLabel>(numId)
                    // A blank label keeps whatever text the layout already holds.
                    if (!data.label.isBlank()) {
                        label.text = data.label
                    }

                    label.setOnClickListener { listener.onViewClicked(data.id) }
                }
                EnrollRecordType.BUTTON -> {
                    buttonLogic(view, numId, data, observableList, container, position)
                }
                EnrollRecordType.ACCOUNT_DETAIL_TEXT -> {
                    editTextLogic(view, numId, data, observableList)
                }
                EnrollRecordType.ACCOUNT_DETAIL_NUMBER -> {
                    logicPhoneNumber(view, numId, data, observableList)
                }
                EnrollRecordType.ACCOUNT_PASSWORD -> {
                    val password = view.findViewById<CLMPasswordView>(numId)
                    // Every text change, starting with the current text, is copied into the
                    // record.
                    inputText(password.passwordEditText).subscribe {
                        data.value = it
                    }
                    // Policies are only applied, and their validity stream only added, when the
                    // record carries a list; the required-field check is added in every case.
                    data.listValues?.let {
                        @Suppress("UNCHECKED_CAST")
                        password.setPasswordPolicyList(it as List<PasswordPolicy>)
                        observableList.add(password.validChanges())
                    }
                    observableList.add(CLMFieldRequiredValidator().attachTo(password.passwordEditText))
                }
                EnrollRecordType.DATA_PICKER -> datePickerLogic(view, numId, data, observableList)
                EnrollRecordType.SWITCH -> switchLogic(view, numId, data, observableList)
                EnrollRecordType.SPINNER -> spinnerLogic(view, numId, data, observableList)
                EnrollRecordType.RADIO_GROUP -> {
                    val radioGroup = view.findViewById<CLMRadioGroup>(numId)
                    // Starts false so a mandatory group holds the button disabled until some
                    // button is checked.
                    val behaviorOut = BehaviorSubject.createDefault(false)

                    if (data.mandatory) {
                        observableList.add(behaviorOut.distinctUntilChanged())
                    }
                    // Each RadioButton shows the record's list value at its index and keeps it in
                    // its tag, which is what is stored when it is checked.
                    for (i in 0..radioGroup.childCount) {
                        (radioGroup.getChildAt(i) as? RadioButton)?.let {
                            it.text = data.listValues?.get(i) as String
                            it.tag = data.listValues?.get(i)
                        }
                    }

                    radioGroup.setOnCheckedChangeListener { radioGroup, id ->
                        val radioButton = radioGroup.findViewById<RadioButton>(id)
                        // Only the newly checked button is reported; the stream then stays true
                        // because nothing emits false afterwards.
                        if (radioButton.isChecked) {
                            data.value = radioButton.tag as String
                            behaviorOut.onNext(true)
                        }

                    }
                }
                EnrollRecordType.FROM_ATTRIBUTE -> attributesLogic(view, numId, data, observableList)
                else -> {}
            }

        }
        (container as CLMViewPager).restoreViewState(position, enrollViews[position])
        // Hook for subclasses, called after the fields are wired and before the page's validation
        // is subscribed; it does nothing here.
        observableListAdd()
        // The next/enroll button is enabled only when every validation stream reports true
        val pageSubscription = observableList.combineLatest { it.all { valid -> valid } }
            .subscribe { setNextButtonAbility(position, it) }
        // If this view is instantiated again before destroyItem, the previous subscription is
        // taken out of the composite and disposed, so two subscriptions never drive the same
        // button.
        pageSubscriptions.remove(view)?.let { disposable.remove(it) }
        pageSubscriptions[view] = pageSubscription
        disposable.add(pageSubscription)
        // Returns the view itself as the key object expected by isViewFromObject.
        container.addView(view)
        return view
    }

    /**
     * Sets up a numeric detail field whose end drawable acts as its own tap target.
     */
    open fun logicPhoneNumber(view: View, viewId: Int,
                              enroll: EnrollRecordData,
                              observableList: ArrayList<Observable<Boolean>>) {
        val editText = view.findViewById<CLMEditText>(viewId)
        editText.renderHint(enroll.label)
        val textObservable = inputText(editText)
        // The record value follows the field text from its current content onward.
        textObservable.subscribe { enroll.value = it }
        // compoundDrawables[2] is the right (end) drawable. A press counts when its raw x lies
        // within the drawable width from the field's right edge: with the field at x 100, width
        // 400 and a 48 px drawable, rawX of 452 or more qualifies.
        editText.setEndDrawableClick { _ , event ->
            if (event != null) {
                val location = IntArray(2)
                editText.getLocationOnScreen(location)
                if (event.action == MotionEvent.ACTION_DOWN &&
                    editText.editInputText.compoundDrawables[2] != null &&
                    event.rawX >= (location[0] + editText.width - editText.editInputText
                        .compoundDrawables[2]!!.bounds.width())) {
                    // The drawable tap is reported under the record id with Drawable appended, and
                    // returning true consumes the event.
                    listener.onViewClicked(enroll.id + "Drawable")
                    return@setEndDrawableClick true
                }
            }
            // Any other touch is left to the normal handling.
            return@setEndDrawableClick false
        }
        // Only mandatory fields feed the page validation; optional ones never hold the button
        // back.
        if(enroll.mandatory) {
            val requiredValidator = CLMFieldRequiredValidator()
            observableList.add(requiredValidator.attachTo(editText))
        }
    }

    /**
     * Sets the button caption and picks its click handler by record id.
     */
    open fun buttonLogic(view: View, viewId: Int, enroll: EnrollRecordData,
                         observableList: ArrayList<Observable<Boolean>>,
                         container: ViewGroup, position: Int) {
        val buttonNext = view.findViewById<CLMButton>(viewId)
        buttonNext.text = enroll.label
        when (enroll.id) {
            EnrollContract.BUTTON_NEXT_ID -> buttonNext.setOnClickListener {
                // With overrideOnClick, the listener gets the id and all records instead of the
                // pager moving on.
                if(enroll.overrideOnClick) {
                    listener.onViewClicked(enroll.id, enrollData.flatten())
                } else {
                    (container as CLMViewPager).saveViewState(position, view)
                    listener.onNextClicked()
                }
            }
            // The enroll button submits the flattened records of all pages.
            EnrollContract.BUTTON_ENROLL_ID -> buttonNext.setOnClickListener { enroll() }
            else -> buttonNext.setOnClickListener { listener.onViewClicked(enroll.id, enrollData.flatten()) }
        }
    }

    /**
     * Sets up a free-text detail field, validated by required-ness and the record's regex when
     * mandatory.
     */
    open fun editTextLogic(view: View, viewId: Int, enroll: EnrollRecordData,
                           observableList: ArrayList<Observable<Boolean>>) {
        val editText = view.findViewById<CLMEditText>(viewId)
        editText.renderHint(enroll.label)
        // A stored value is put into the field first, so the subscription below copies the same
        // value back rather than clearing it.
        if(!enroll.value.isNullOrBlank()) {
            editText.editInputText.setText(enroll.value)
        }
        if(enroll.mandatory) {
            // Both validators are combined into one stream, so the field counts as valid only when
            // it is filled and matches the record's pattern; a mismatch shows the record's
            // mandatory error message.
            val validator = CLMCombinedValidator(arrayOf(
                    CLMFieldRequiredValidator(),
                    CLMRegexValidator(enroll.regex.pattern,
                            errorMessage = enroll.mandatoryErrorMessage)
            ))
            observableList.add(validator.attachTo(editText))
        }
        val textObservable = inputText(editText)
        textObservable.subscribe { enroll.value = it }
    }

    /**
     * Configures a page laid out for one attribute, using fixed view ids rather than viewId. The
     * attributeType code selects which of the edit text, switch or spinner is shown and how it is
     * validated.
     */
    open fun attributesLogic(view: View, viewId: Int, enroll: EnrollRecordData,
                             observableList: ArrayList<Observable<Boolean>>) {
        val attributeLabel = view.findViewById<CLMLabel>(R.id.label)
        val attributeEditText = view.findViewById<CLMEditText>(R.id.edit)
        val nextButton = view.findViewById<CLMButton>(R.id.buttonNext)
        val switch = view.findViewById<CLMSwitch>(R.id.clmswitch)
        val attributeSpinner = view.findViewById<Spinner>(R.id.clmspinner)

        attributeLabel.text = enroll.label
        attributeEditText.renderHint(enroll.label)

        val textObservable = inputText(attributeEditText)
        // Whatever the attribute type, typed text is stored in the record value.
        textObservable.subscribe { enroll.value = it }

        // The next button always advances directly; unlike buttonLogic it does not save the page's
        // view state first.
        nextButton.setOnClickListener { listener.onNextClicked() }
        ClmLogger.log("attribute type: " + enroll.attributeType)
        when (enroll.attributeType) {
            "I" -> {
                attributeEditText.inputType = InputType.TYPE_CLASS_NUMBER
                observableList.add(CLMCombinedValidator(arrayOf(
                    CLMFieldRequiredValidator())).attachTo(attributeEditText))
                attributeEditText.visibility = View.VISIBLE
            }

            "R" -> {
                attributeEditText.visibility = View.VISIBLE
                attributeEditText.inputType = InputType.TYPE_CLASS_NUMBER
                observableList.add(CLMCombinedValidator(arrayOf(
                    CLMFieldRequiredValidator())).attachTo(attributeEditText))
            }
            "T" -> {
                attributeEditText.visibility = View.VISIBLE
                observableList.add(CLMCombinedValidator(arrayOf(
                    CLMFieldRequiredValidator())).attachTo(attributeEditText))
            }
            "S" -> {
                attributeEditText.inputType = InputType.TYPE_CLASS_TEXT
                observableList.add(CLMCombinedValidator(arrayOf(
                    CLMFieldRequiredValidator())).attachTo(attributeEditText))
                attributeEditText.visibility = View.VISIBLE
            }
            "O", "M" -> {}
            "C", "D" -> {
                // For C and D the edit text is filled only by the pickers; no validation stream is
                // added, so these types never hold the button back.
                attributeEditText.renderHint(enroll.label)

                // Completes a C value: the time is applied to the shared mCalendar, which already
                // holds the chosen date, and the value becomes its epoch milliseconds as a string.
                val timeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                    mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    mCalendar.set(Calendar.MINUTE, minute)
                    attributeEditText
                        .renderText(dateFormatter.parseAndFormatDateTime(mCalendar.timeInMillis))
                    enroll.value = mCalendar.time.time.toString()
                }

                // The time dialog opens at mCalendar's hour and minute at setup time, in 24-hour
                // mode.
                val timePickerDialog = TimePickerDialog(context, timeSetListener,
                        mCalendar.get(Calendar.HOUR_OF_DAY),
                        mCalendar.get(Calendar.MINUTE), true)

                // Stores the picked date in mCalendar. For C it goes on to the time dialog before
                // anything is saved; for D it displays the date and stores the epoch milliseconds
                // right away.
                val dateSetListener = DatePickerDialog.OnDateSetListener { _, year,
                                                                           monthOfYear, dayOfMonth ->
                    mCalendar.set(Calendar.YEAR, year)
                    mCalendar.set(Calendar.MONTH, monthOfYear)
                    mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    if(enroll.attributeType == "C") {
                        timePickerDialog.show()
                    } else {
                        attributeEditText
                            .renderText(dateFormatter.parseAndFormatDate(mCalendar.timeInMillis))
                        enroll.value = mCalendar.time.time.toString()
                    }
                }

                val clmDatePickerDialog = CLMDatePickerDialog(ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog),
                        R.style.CLMDateDialog,
                        dateSetListener,
                        mCalendar.get(Calendar.YEAR),
                        mCalendar.get(Calendar.MONTH),
                        mCalendar.get(Calendar.DAY_OF_MONTH))
                clmDatePickerDialog.datePicker.calendarViewShown = false
                // The picker stops at the current moment, so future dates cannot be chosen.
                clmDatePickerDialog.datePicker.maxDate = System.currentTimeMillis()
                clmDatePickerDialog.style = CLMDatePickerDialogStyle.PRIMARY
                clmDatePickerDialog.setAllDividerColor(R.string.styles_color_transparent)
                // The field cannot take focus by touch, so taps open the dialog instead of a
                // keyboard.
                attributeEditText.isFocusableInTouchMode = false
                attributeEditText.editInputText.setOnClickListener { clmDatePickerDialog.show() }
                attributeEditText.editInputText.setOnFocusChangeListener { view, b ->
                    if(b) {
                        // Focus opens the dialog only while the field is still empty, so a filled
                        // field does not reopen it.
                        if (attributeEditText.editInputText.text.toString() == "") {
                            clmDatePickerDialog.show()
                        }
                    }
                }
                attributeEditText.visibility = View.VISIBLE
            }

            "B" -> {
                switch.setText(enroll.label)
                // Starts false and is always added, so a B attribute keeps the button disabled
                // until the switch is turned on.
                val behaviorSubject = BehaviorSubject.createDefault(false)
                observableList.add(behaviorSubject.distinctUntilChanged())
                // Checked stores T and unchecked stores F, and each change is reported to the
                // validation stream.
                switch.setOnCheckedChangeListener { _, isChecked ->
                    behaviorSubject.onNext(isChecked)
                    if (isChecked) {
                        enroll.value = "T"
                    } else {
                        enroll.value = "F"
                    }
                }
                switch.visibility = View.VISIBLE
            }

            "L" -> {
                attributeSpinner.visibility = View.VISIBLE
                // Starts false and is always added, so the button waits until a list item is
                // selected.
                val behaviorOut = BehaviorSubject.createDefault(false)
                observableList.add(behaviorOut.distinctUntilChanged())
                // listValues must be non-null for an L attribute, as the adapter is built from it
                // directly.
                val adapter = ArrayAdapter<Any>(context,
                    android.R.layout.simple_spinner_item,
                    enroll.listValues!!)
                adapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item)
                attributeSpinner.adapter = adapter
                // A stored value preselects the entry equal to it.
                if (enroll.value != null) attributeSpinner.setSelection(enroll.listValues!!
                    .indexOf(enroll.value!!))
                attributeSpinner.onItemSelectedListener = object
                    : AdapterView.OnItemSelectedListener {

                    override fun onItemSelected(parent: AdapterView<*>?,
                                                view: View?,
                                                position: Int,
                                                id: Long) {
                        // A selection is stored and counted as valid only when the record has list
                        // entries.
                        if(!enroll.listValues.isNullOrEmpty()) {
                            enroll.value = attributeSpinner.selectedItem as String
                            attributeSpinner.setSelection(position)
                            behaviorOut.onNext(true)
                        }
                        // Set selected item color
                        parent?.let {
                            (it.getChildAt(0) as TextView).setTextColor(Color.BLACK)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        behaviorOut.onNext(false)
                    }
                }
            }
        }
    }

    /**
     * Builds a spinner whose first entry is the record's label as a placeholder, followed by the
     * list values.
     */
    open fun spinnerLogic(view: View, viewId: Int, enroll: EnrollRecordData,
                          observableList: ArrayList<Observable<Boolean>>) {
        val adapterSpinner = view.findViewById<CLMSpinner>(viewId)
        val behaviorOut = BehaviorSubject.createDefault(false)

        // Placeholder first, so list value i sits at adapter position i + 1.
        val list = arrayListOf<Any?>(enroll.label)
        enroll.listValues?.let { list.addAll(it) }

        val adapter = CLMSpinnerAdapter(context, list = list)
        // Only mandatory spinners feed the page validation.
        if(enroll.mandatory) {
            observableList.add(behaviorOut.distinctUntilChanged())
        }
        adapterSpinner.adapter = adapter
        // Preselects the stored value: with values [a, b] and value b, indexOf gives 1 and
        // position 2 is selected. A value not in the list, or null, gives -1 + 1 = 0, the
        // placeholder.
        if (enroll.value != "") {
            // The adapter list starts with the label, so values are shifted by one
            adapterSpinner.setSelection((enroll.listValues?.indexOf(enroll.value) ?: -1) + 1)
        }

        adapterSpinner.onItemSelectedListener = object
            : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?,
                                        view: View?,
                                        position: Int,
                                        id: Long) {
                if(!enroll.listValues.isNullOrEmpty()) {
                    // Position 0 is the placeholder, so choosing it reports the field as invalid
                    // and keeps the previous value.
                    if (position != 0) {
                        enroll.value = adapterSpinner.selectedItem as String
                        adapterSpinner.setSelection(position)
                        behaviorOut.onNext(true)
                        ClmLogger.log(enroll.value)
                    } else {
                        behaviorOut.onNext(false)
                    }
                }
                // Set selected item color
                if (parent != null) {
                    (parent?.getChildAt(0) as? TextView)?.let {
                        it.setTextColor(Color.BLACK)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                behaviorOut.onNext(false)
            }
        }
    }

    /**
     * Binds a switch to a T/F record value.
     */
    open fun switchLogic(view: View, viewId: Int, enroll: EnrollRecordData,
                         observableList: ArrayList<Observable<Boolean>>) {
        val switch = view.findViewById<CLMSwitch>(viewId)
        // The stream starts from the stored value, so a record already holding T counts as valid
        // at once.
        val behavior = BehaviorSubject.createDefault(enroll.value == "T")
        if(enroll.mandatory) {
            observableList.add(behavior.distinctUntilChanged())
        }
        // A click is also forwarded to the listener under the record id, in addition to the
        // checked-state handling.
        switch.setOnClickListener {
            listener.onViewClicked(enroll.id)
        }
        // The initial state is set before the change listener is attached, so restoring it neither
        // rewrites the value nor emits to the stream; anything other than T starts unchecked.
        when (enroll.value) {
            "F" -> switch.setChecked(false)
            "T" -> switch.setChecked(true)
            else -> switch.setChecked(false)
        }
        // From now on each toggle updates the stream and stores T or F.
        switch.setOnCheckedChangeListener { _, isChecked ->
            behavior.onNext(isChecked)
            if (isChecked) {
                enroll.value = "T"
            } else {
                enroll.value = "F"
            }
        }
    }

    /**
     * Sets up a date-only field with its own picker; the value is stored as epoch milliseconds and
     * the formatted date is displayed.
     */
    open fun datePickerLogic(view: View, viewId: Int, enroll: EnrollRecordData,
                             observableList: ArrayList<Observable<Boolean>>) {
        val attributeEditText = view.findViewById<CLMEditText>(viewId)
        attributeEditText.renderHint(enroll.label)
        // This field has its own calendar, 1 January 2000 in the default time zone, where the
        // dialog opens; the shared mCalendar is left as it is.
        val calendar = setCalendar(2000, 1, 1)
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear,
                                                                   dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, monthOfYear)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            // The stored value is the millisecond timestamp as a string, while the field shows the
            // formatted date, which is what the validators check.
            enroll.value = calendar.time.time.toString()
            attributeEditText.renderText(dateFormatter.parseAndFormatDate(calendar.timeInMillis))
        }
        val datePickerDialog = CLMDatePickerDialog(ContextThemeWrapper(
                context, android.R.style.Theme_Holo_Light_Dialog),
                R.style.CLMDateDialog, dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))

        // Descendants of the picker cannot take focus, so its wheels cannot be edited by typing.
        datePickerDialog.datePicker.descendantFocusability =
            ViewGroup.FOCUS_BLOCK_DESCENDANTS
        datePickerDialog.datePicker.calendarViewShown = false
        // Dates after the moment the page is built cannot be picked.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.style = CLMDatePickerDialogStyle.PRIMARY
        attributeEditText.isFocusableInTouchMode = false
        attributeEditText.editInputText.setOnClickListener { datePickerDialog.show() }
        // Mandatory dates must be filled and match CLMValidator.DATE_REGEX as displayed.
        if (enroll.mandatory) {
            val validator = CLMCombinedValidator(arrayOf(
                CLMFieldRequiredValidator(),
                CLMRegexValidator(CLMValidator.DATE_REGEX.pattern)
            ))
            observableList.add(validator.attachTo(attributeEditText))
        }
        // A click on the outer component opens the same dialog as a click on its inner edit text.
        attributeEditText.setOnClickListener {
            datePickerDialog.show()
        }
    }

    /**
     * Sends the answers of every page, flattened in page order, to the listener.
     */
    protected fun enroll() {
        listener.onEnrollClicked(enrollData.flatten())
    }

    /**
     * Same submission as enroll, open to callers outside the adapter.
     */
    fun onSocialEnroll() {
        listener.onEnrollClicked(enrollData.flatten())
    }

    /**
     * Starts from the current moment in the default time zone and overwrites only the day, month,
     * year and 12-hour hour. Calendar months count from zero, so month 1 is stored as 0; minutes,
     * seconds and AM/PM keep their current values.
     */
    protected fun setCalendar(year: Int, month: Int, data: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, data)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.HOUR, 3)
        return calendar
    }

    @SuppressLint("CheckResult")
    protected fun inputText(textView: CLMEditText): Observable<String> {
        return RxTextView.textChanges(textView.editInputText)
            .map(CharSequence::toString)
    }

    @SuppressLint("CheckResult")
    protected fun inputTextSkip(textView: CLMEditText): Observable<String> {
        return RxTextView.textChanges(textView.editInputText)
            .skipInitialValue()
            .map(CharSequence::toString)
    }

    open fun observableListAdd() {}

    /**
     * Saves the page's view state and disposes its validation subscription before removing it; the
     * view stays in enrollViews, so the page can be instantiated again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as CLMViewPager).saveViewState(position, `object` as View)
        pageSubscriptions.remove(`object`)?.let { disposable.remove(it) }
        container.removeView(`object`)
    }

    override fun getCount(): Int {
        return enrollViews.size
    }

    /**
     * Replaces all pages with the map's entries, appended in the map's iteration order, which for
     * a LinkedHashMap is insertion order.
     */
    fun addViewHashMap(enrollHashMap: LinkedHashMap<View, List<EnrollRecordData>>) {
        clearData()
        enrollHashMap.forEach {
            addView(it.key, it.value)
        }

    }

    private fun addView(view: View, enrollRecordData: List<EnrollRecordData>) {
        // Appends at the end of both parallel lists.
        addView(view, enrollViews.size, enrollRecordData)
    }

    private fun clearData() {
        enrollViews.clear()
        enrollData.clear()
        // Only clearing notifies the pager; adding pages does not, so new pages appear after a
        // later notification or an adapter reset.
        notifyDataSetChanged()
    }

    /**
     * Inserts into both lists at the same index so pages and records stay aligned; position must
     * be between 0 and the current count.
     */
    fun addView(view: View, position: Int, enrollRecordData: List<EnrollRecordData>) {
        enrollViews.add(position, view)
        enrollData.add(position, enrollRecordData)
    }

    fun removeView(pager: ViewPager, view: View): Int {
        // The view must be one held by the adapter, because its index is used directly for
        // removal.
        return removeView(pager, enrollViews.indexOf(view))
    }

    private fun removeView(pager: ViewPager, position: Int): Int {
        // Detaching and reattaching the adapter makes the pager rebuild its pages from the
        // shortened lists; the removed index is returned.
        pager.adapter = null
        enrollViews.removeAt(position)
        enrollData.removeAt(position)
        pager.adapter = this
        return position
    }

    fun getView(position: Int): View {
        return enrollViews[position]
    }

    fun getViewById(id: String, position: Int): View? {
        // Resolves the resource name to an id and searches only the given page; null when no such
        // view exists there.
        return enrollViews[position].findViewById(context.resources
            .getIdentifier(id, "id", context.packageName))
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        super.unregisterDataSetObserver(observer)
        // Unregistering an observer also disposes every page subscription; clear keeps the
        // composite usable for pages instantiated later.
        disposable.clear()
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    private fun setDividerColor(picker: NumberPicker?) {
        if (picker == null) {
            return
        }
        val count = picker.childCount
        for (i in 0..count) {
            val dividerField = picker.javaClass.getDeclaredField("mSelectionDivider")
            dividerField.isAccessible = true
            dividerField.set(picker, ColorDrawable(
                resourcesResolver.resolveColor(com.talronor.clm.mobileapp.core.R.string.styles_color_surface)))
            picker.invalidate()
        }
    }

}
