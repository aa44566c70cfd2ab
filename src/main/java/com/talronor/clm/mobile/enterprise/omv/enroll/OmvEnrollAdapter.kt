/*
 * Builds the pages of a multi-page enrollment form shown in a ViewPager. Each page is a
 * pre-inflated View paired with a list of EnrollRecordData, and instantiateItem binds each record
 * to the child view whose resource id name equals the record's id. Binding copies user input back
 * into the record's value and collects one Boolean Observable per validated field; these are
 * combined to enable or disable the page's next or enroll button. Pages must be registered through
 * addViewHashMap or addView before the pager asks for them, and enrollViews and enrollData must
 * stay index-aligned. Each page's combined subscription is tracked per page View, dropped in
 * destroyItem and cleared when a data set observer is unregistered.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.talronor.clm.mobile.enterprise.omv.util.OmvEditText
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.CLMViewPager
import com.talronor.clm.mobileapp.core.presentation.adapter.CLMSpinnerAdapter
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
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
import com.talronor.clm.mobileapp.enrollment.EnrollContract
import com.talronor.clm.mobileapp.enrollment.R
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordData
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordType
import com.talronor.clm.mobileapp.enrollment.presentation.OnEnrollClickListener
import com.github.salomonbrys.kodein.instance
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

import java.util.Calendar
import java.util.TimeZone

/**
 * The context resolves view ids by name and builds the dialogs and spinner adapters; the listener
 * receives next, click and enroll events, most of them carrying the flattened records of every
 * page.
 */
open class OmvEnrollAdapter(protected val context: Context,
                             protected val listener: OnEnrollClickListener) : PagerAdapter() {

    protected val resourcesResolver: CLMResourcesResolver = injector(context).instance<CLMResourcesResolver>()
    /**
     * One View per page in page order; its size is the page count, and index i must describe the
     * same page as enrollData[i].
     */
    protected var enrollViews: ArrayList<View> = ArrayList()
    /**
     * Record lists per page, index-aligned with enrollViews; enroll and several button clicks
     * flatten it so the listener gets every page's records in page order.
     */
    var enrollData: ArrayList<List<EnrollRecordData>> = ArrayList()
    /**
     * Shared by every "C" and "D" attribute field and fixed to GMT. Dialogs read their start
     * values from it when the page is bound, so a pick in one field changes where dialogs bound
     * later open.
     */
    protected var mCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
    protected val dateFormatter: ClmDateFormatter = injector(context).instance<ClmDateFormatter>()
    /**
     * Holds every page's combined validity subscription; it is cleared in
     * unregisterDataSetObserver.
     */
    protected val disposable = CompositeDisposable()
    /**
     * Keyed by the page View, so a page instantiated again replaces its earlier subscription
     * instead of stacking a second one, and destroyItem can find and drop it.
     */
    private val pageSubscriptions = HashMap<Any, Disposable>()

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page View itself as its key, so reference identity is the
        // match.
        return view === obj
    }

    override fun getItemPosition(obj: Any): Int {
        val index = enrollViews.indexOf(obj)
        // Pages still held in enrollViews report their current index, and any other object reports
        // POSITION_NONE.
        if (index == -1) return POSITION_NONE
        else return index
    }

    /**
     * On the last page (count == position + 1) the enroll button is toggled, on any other page the
     * next button. For example, with 3 pages, position 2 toggles the enroll button. If the view is
     * missing or not a Button, nothing happens; a disabled button is drawn at half alpha.
     */
    protected fun setNextButtonAbility(position: Int, enabled: Boolean) {
        val nextButton = when {
            count == position + 1 -> {
                val btn = getViewById(EnrollContract.BUTTON_ENROLL_ID, position)
                if (btn is Button) btn
                else null
            }
            else -> {
                val btn = getViewById(EnrollContract.BUTTON_NEXT_ID, position)
                if (btn is Button) btn
                else null
            }
        }
        nextButton?.let {
            it.isEnabled = enabled
            if (enabled) it.alpha = 1.toFloat()
            else it.alpha = 0.5.toFloat()
        }
    }

    /**
     * Looks the field up by id name on the given page; if it is absent or not a CLMEditText, the
     * call does nothing.
     */
    fun setValueForEditText(idString: String, position: Int, value: String) {
        val editText = getViewById(idString, position) as? CLMEditText
        editText?.renderText(value)
    }

    /**
     * Binds a number field: the hint comes from the label, the record's value follows the text,
     * and a touch on the end drawable is reported to the listener.
     */
    open fun logicPhoneNumber(view: View, identifier: Int, enroll: EnrollRecordData, observableList: ArrayList<Observable<Boolean>>) {

        val editNumberText = view.findViewById(identifier) as CLMEditText
        editNumberText.renderHint(enroll.label)
        // textChanges emits the current text on subscribe, so the record's value takes the field's
        // present text at once and then follows every edit.
        inputText(editNumberText).subscribe { enroll.value = it }

        editNumberText.setEndDrawableClick { _, motionEvent ->
            if (motionEvent != null) {
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    val location = IntArray(2)
                    editNumberText.getLocationOnScreen(location)
                    // Index 2 of compoundDrawables is the right-hand drawable. The touch hits it
                    // when raw x lies within the drawable's width from the right edge of the whole
                    // CLMEditText; e.g. at screen x 100 with width 500 and a 40-pixel drawable,
                    // rawX of 560 or more counts.
                    if (editNumberText.editInputText.compoundDrawables[2] != null && motionEvent.rawX >= location[0] + editNumberText.width - editNumberText.editInputText.compoundDrawables[2].bounds.width()) {
                        // The reported id is the record id with "Drawable" appended, so the
                        // listener can tell this touch from other clicks on the same record.
                        listener.onViewClicked(enroll.id + "Drawable")
                        return@setEndDrawableClick true
                    }
                }
            }
            // Only a down event on the drawable returns true; every other event, including a null
            // one, returns false.
            return@setEndDrawableClick false
        }

        // A mandatory number field is only checked for being filled in; no regex is applied.
        if (enroll.mandatory) {
            val combinedValidator = CLMFieldRequiredValidator()
            observableList.add(combinedValidator.attachTo(editNumberText))
        }

    }

    open fun buttonLogic(view: View, identifier: Int, enroll: EnrollRecordData, observableList: ArrayList<Observable<Boolean>>, container: ViewGroup, position: Int) {

        val clmButton = view.findViewById(identifier) as CLMButton
        clmButton.text = enroll.label


        // The button's role is chosen by the record id, not by the record type.
        when (enroll.id) {
            EnrollContract.BUTTON_NEXT_ID ->
                clmButton.setOnClickListener {
                    // With overrideOnClick the listener decides what happens, receiving the id and
                    // all records, and the pager state is not saved.
                    if (enroll.overrideOnClick) {
                        listener.onViewClicked(enroll.id, enrollData.flatten())
                    } else {
                        (container as CLMViewPager).saveViewState(position, view)
                        listener.onNextClicked()
                    }
                }

            EnrollContract.BUTTON_ENROLL_ID ->
                clmButton.setOnClickListener { enroll() }

            else -> {
                // Any other button forwards its id together with all pages' records.
                clmButton.setOnClickListener {
                    listener.onViewClicked(enroll.id, enrollData.flatten())
                }

            }
        }
    }

    /**
     * Same binding as editTextLogic, but the CLMEditText sits inside an OmvEditText and is reached
     * through its editText.
     */
    open fun editTextCameraLogic(view: View, identifier: Int, enroll: EnrollRecordData, observableList: ArrayList<Observable<Boolean>>) {
        val editText = view.findViewById(identifier) as OmvEditText

        editText.editText.renderHint(enroll.label)
        // The stored value is written before the text subscription below, so the first emission
        // carries it back instead of replacing it with empty text; a blank value leaves the field
        // as it is.
        if (enroll.value.isNotBlank()) {
            editText.editText.editInputText.setText(enroll.value)
        }

        if (enroll.mandatory) {
            // A mandatory field must be non-empty and match the record's regex, and the record's
            // mandatoryErrorMessage is passed to the regex validator; optional fields add no
            // observable and never block the button.
            val combinedValidator = CLMCombinedValidator(
                    CLMFieldRequiredValidator(),
                    CLMRegexValidator(enroll.regex.pattern, false, enroll.mandatoryErrorMessage))
            observableList.add(combinedValidator.attachTo(editText.editText))
        }

        inputText(editText.editText)
                .subscribe { enroll.value = it }
    }

    /**
     * Binds a plain text field in the same order as editTextCameraLogic: hint, prefill, validator,
     * then the text subscription that keeps the record's value current.
     */
    open fun editTextLogic(view: View, identifier: Int, enroll: EnrollRecordData, observableList: ArrayList<Observable<Boolean>>) {
        val editText = view.findViewById(identifier) as CLMEditText

        editText.renderHint(enroll.label)
        if (enroll.value.isNotBlank()) {
            editText.editInputText.setText(enroll.value)
        }

        if (enroll.mandatory) {
            val combinedValidator = CLMCombinedValidator(
                    CLMFieldRequiredValidator(),
                    CLMRegexValidator(enroll.regex.pattern, false, enroll.mandatoryErrorMessage))
            observableList.add(combinedValidator.attachTo(editText))
        }

        inputText(editText)
                .subscribe { enroll.value = it }
    }

    /**
     * Empty hook, called by instantiateItem after every record of the page is bound and the saved
     * state restored, just before the validity observables are combined.
     */
    open fun observableListAdd() {

    }

    /**
     * Works on a fixed layout found by fixed ids (label, edit, next button, switch, spinner)
     * rather than on the identifier; attributeType decides which of them is shown and validated,
     * and the others keep their layout visibility.
     */
    open fun attributesLogic(view: View, identifier: Int, enroll: EnrollRecordData, observableList: ArrayList<Observable<Boolean>>) {

        val label= view.findViewById<CLMLabel>(R.id.label)
        val textEdit= view.findViewById<CLMEditText>(R.id.edit)
        val button= view.findViewById<CLMButton>(R.id.buttonNext)
        val clmswitch= view.findViewById<CLMSwitch>(R.id.clmswitch)
        val spinner= view.findViewById<Spinner>(R.id.clmspinner)

        label.text = enroll.label

        textEdit.renderHint(enroll.label)
        // The text is mirrored into the value for every type; for "B" and "L" the switch or
        // spinner listener overwrites it when used.
        inputText(textEdit).subscribe { enroll.value = it }


        // This next button only calls onNextClicked; unlike buttonLogic it does not save the pager
        // state first.
        button.setOnClickListener { listener.onNextClicked() }
        ClmLogger.log("attribute type: ${enroll.attributeType}")

        // "M", "O" and unknown types show nothing extra and add no observable, so they never block
        // the page.
        when (enroll.attributeType) {
            "S" -> {
                textEdit.setInputType(InputType.TYPE_CLASS_TEXT)
                observableList.add(CLMCombinedValidator(CLMFieldRequiredValidator()).attachTo(textEdit))
                textEdit.visibility = VISIBLE
            }
            "I" -> {
                textEdit.setInputType(InputType.TYPE_CLASS_NUMBER)
                observableList.add(CLMCombinedValidator(CLMFieldRequiredValidator()).attachTo(textEdit))
                textEdit.visibility = VISIBLE

            }
            "M", "O" -> {
            }
            "B" -> {


                clmswitch.setText(enroll.label)

                // Starts false, so a page with this switch stays invalid until it is checked, and
                // unchecking makes it invalid again; distinctUntilChanged suppresses repeated
                // equal states.
                val editSubscribe = BehaviorSubject.createDefault(false)
                observableList.add(editSubscribe.distinctUntilChanged())
                clmswitch.setOnCheckedChangeListener { _, isChecked ->
                    editSubscribe.onNext(isChecked)
                    // Stored as "T" or "F", the same encoding switchLogic reads.
                    enroll.value = if(isChecked) "T" else "F"
                }
                clmswitch.visibility = VISIBLE
            }
            "T" -> {
                textEdit.visibility = VISIBLE

                observableList.add(CLMCombinedValidator(CLMFieldRequiredValidator()).attachTo(textEdit))
            }
            "R"-> {
                textEdit.visibility = VISIBLE
                textEdit.setInputType(InputType.TYPE_CLASS_NUMBER)

                observableList.add(CLMCombinedValidator(CLMFieldRequiredValidator()).attachTo(textEdit))
            }
            "L" -> {
                spinner.visibility = VISIBLE


                // Starts false and turns true only after a selection from a non-empty list.
                val editSubscribe = BehaviorSubject.createDefault(false)
                observableList.add(editSubscribe.distinctUntilChanged())


               spinner.adapter = ArrayAdapter<Any>(
                       context,
                       android.R.layout.simple_spinner_item,
                       enroll.listValues!!
               ).apply {
                   setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
               }

                if(enroll.value != null)
                    // The stored value is selected by its position in listValues.
                    spinner.setSelection(enroll.listValues!!.indexOf(enroll.value!!))

                spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        editSubscribe.onNext(false)
                    }

                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                        if (enroll.listValues != null && !enroll.listValues!!.isEmpty()) {
                            // The selected item is cast to String, so list items for "L" must be
                            // strings.
                            enroll.value = spinner.selectedItem as String
                            spinner.setSelection(position)
                            editSubscribe.onNext(true)
                        }

                        if (parent != null) {
                            // The spinner's first child is the shown item, a TextView from
                            // simple_spinner_item, recolored black after each selection.
                            val textView: TextView = parent.getChildAt(0) as TextView
                            textView.setTextColor(Color.BLACK)
                        }
                    }
                }
            }
            "C", "D" -> {
                textEdit.renderHint(enroll.label)
                // Writes the picked hour and minute into mCalendar, shows the formatted date and
                // time, and stores the instant as milliseconds since the epoch in decimal.
                val startTimeListener =
                        TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                            mCalendar.set(Calendar.HOUR_OF_DAY, hour)
                            mCalendar.set(Calendar.MINUTE, minute)
                            textEdit.renderText(dateFormatter.parseAndFormatDateTime(mCalendar.timeInMillis))
                            enroll.value = mCalendar.time.time.toString()
                        }

                // The last argument gives a 24-hour picker; its start hour and minute are read
                // from mCalendar now, not when it is shown.
                val timePickerDialog= TimePickerDialog(this.context,
                        startTimeListener,
                        mCalendar.get(Calendar.HOUR_OF_DAY),
                        mCalendar.get(Calendar.MINUTE),
                        true)

                // "C" also asks for the time after the date has been picked
                val mListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    mCalendar.set(Calendar.YEAR, year)
                    mCalendar.set(Calendar.MONTH, monthOfYear)
                    mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    // "D" stores the date with whatever time of day mCalendar already holds.
                    if(enroll.attributeType == "C")
                    {
                        timePickerDialog.show()
                    }
                    else
                    {
                        textEdit.renderText(dateFormatter.parseAndFormatDate(mCalendar.timeInMillis))
                        enroll.value = mCalendar.time.time.toString()
                    }
                }

                // The start date is read from mCalendar at bind time, inside a Holo light dialog
                // theme wrapper.
                val dialog = CLMDatePickerDialog(
                        android.view.ContextThemeWrapper(this.context, android.R.style.Theme_Holo_Light_Dialog),
                        R.style.CLMDateDialog,
                        mListener,
                        mCalendar.get(Calendar.YEAR),
                        mCalendar.get(Calendar.MONTH),
                        mCalendar.get(Calendar.DAY_OF_MONTH))
                dialog.datePicker.calendarViewShown = false
                // Dates after the moment of binding cannot be chosen.
                dialog.datePicker.maxDate = System.currentTimeMillis()
                dialog.setStyle(CLMDatePickerDialogStyle.PRIMARY)
                dialog.setAllDividerColor(R.string.styles_color_transparent)

                // Typing is turned off so the value only changes through the dialogs.
                textEdit.setFocusableInTouchMode(false)
                textEdit.editInputText.setOnClickListener {
                    dialog.show()
                }
                // Gaining focus opens the dialog only while the field is empty; once filled, a
                // click is needed to change it.
                textEdit.editInputText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    if (hasFocus && textEdit.editInputText.text.toString() == "") {
                        dialog.show()
                    }
                }

                textEdit.visibility = VISIBLE

            }

            else -> {
            }
        }

    }

    /**
     * Binds a CLMSpinner whose list is the label followed by listValues, so list positions are one
     * higher than listValues indices.
     */
    open fun spinnerLogic(view: View, identifier: Int, enroll: EnrollRecordData, observableList: ArrayList<Observable<Boolean>>) {

        val spinner = view.findViewById<View>(identifier) as CLMSpinner
        val editSubscribe = BehaviorSubject.createDefault(false)

        // the label is the first item of the spinner
        val clms = arrayListOf<Any?>(enroll.label)

        enroll.listValues?.let { clms.addAll(it) }

        val adapter = CLMSpinnerAdapter(this.context, list = clms)
        if (enroll.mandatory) {
            // Only a mandatory spinner adds its observable; an optional one never blocks the page.
            observableList.add(editSubscribe.distinctUntilChanged())
        }

        spinner.adapter = adapter
        if(enroll.value != "")
        {
            // The stored value's index is shifted by one past the label. For listValues [a, b, c]
            // and value b, index 1 selects position 2; a value not in the list, or null
            // listValues, gives -1 + 1 = 0, the label.
            spinner.setSelection((enroll.listValues?.indexOf(enroll.value) ?: -1) + 1)
        }
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                editSubscribe.onNext(false)
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                if (enroll.listValues != null && !enroll.listValues!!.isEmpty()) {
                    // Position 0 is the label: it marks the field invalid and leaves the stored
                    // value unchanged.
                    if (position != 0) {
                        enroll.value = spinner.selectedItem as String
                        spinner.setSelection(position)
                        editSubscribe.onNext(true)
                        ClmLogger.log(enroll.value)
                    }
                    else
                        editSubscribe.onNext(false)
                }

                // The shown item is recolored only when the first child really is a TextView.
                if (parent != null && parent?.getChildAt(0) is TextView) {
                    val textView: TextView = parent?.getChildAt(0) as TextView
                    textView.setTextColor(Color.BLACK)
                }
            }
        }

    }

    /**
     * Empty binding for OMV_SPINNER records.
     */
    open fun omvSpinnerLogic(view: View, identifier: Int, enroll: EnrollRecordData, observableList: ArrayList<Observable<Boolean>>) {
    }

    /**
     * Initial validity is enroll.value == "T", so a mandatory switch stored as checked starts
     * valid and one with any other value starts invalid.
     */
    open fun switchLogic(view: View, identifier: Int, enroll: EnrollRecordData, observableList: ArrayList<Observable<Boolean>>) {
        val clmSwitch = view.findViewById<View>(identifier) as CLMSwitch
        val editSubscribe = BehaviorSubject.createDefault(enroll.value == "T")

        if (enroll.mandatory) {
            observableList.add(editSubscribe.distinctUntilChanged())
        }


        // The click reports only the id; the checked state reaches the record through the change
        // listener below.
        clmSwitch.setOnClickListener { listener.onViewClicked(enroll.id) }
        // Any value other than "T", including an empty one, shows the switch unchecked.
        if (enroll.value == "F") {
            clmSwitch.setChecked(false)
        } else if (enroll.value == "T") {
            clmSwitch.setChecked(true)
        } else {
            clmSwitch.setChecked(false)
        }
        clmSwitch.setOnCheckedChangeListener { _, isChecked ->
            editSubscribe.onNext(isChecked)
            enroll.value = if(isChecked) "T" else "F"
        }
    }

    /**
     * Binds a date-only field with its own calendar and dialog, checked against the date regex
     * when mandatory.
     */
    open fun datePickerLogic(view: View, identifier: Int, enroll: EnrollRecordData, observableList: ArrayList<Observable<Boolean>>) {
        val editText = view.findViewById(identifier) as CLMEditText

        // This field has its own calendar in the default time zone, opening at 1 January 2000;
        // the shared mCalendar is left as it is.
        val calendar = setCalendar(2000, 1, 1)

        val startTimeListener =
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, monthOfYear)
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    // Stored as milliseconds since the epoch in decimal; the time of day comes
                    // from setCalendar, with the hour field set to 3 and the minutes and seconds
                    // from the current time.
                    enroll.value = calendar.time.time.toString()
                    editText.renderText(dateFormatter.parseAndFormatDate(calendar.timeInMillis))
                }

        editText.renderHint(enroll.label)

        val dialog = CLMDatePickerDialog(
                android.view.ContextThemeWrapper(this.context, android.R.style.Theme_Holo_Light_Dialog),
                R.style.CLMDateDialog,
                startTimeListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))
        // Keeps the picker's child views from taking focus, so the date can't be typed in.
        dialog.datePicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        dialog.datePicker.calendarViewShown = false
        // Dates after the moment of binding cannot be chosen.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.setStyle(CLMDatePickerDialogStyle.PRIMARY)

        editText.setFocusableInTouchMode(false)
        editText.editInputText.setOnClickListener { dialog.show() }

        if (enroll.mandatory) {
            // A mandatory date must be non-empty and match CLMValidator.DATE_REGEX, so the text
            // rendered by parseAndFormatDate has to fit that pattern for the page to become valid.
            val combinedValidator = CLMCombinedValidator(
                    CLMFieldRequiredValidator(),
                    CLMRegexValidator(CLMValidator.DATE_REGEX.pattern))
            observableList.add(combinedValidator.attachTo(editText))
        }
        // Both the wrapper and the inner input open the dialog.
        editText.setOnClickListener { dialog.show() }
    }

    /**
     * Binds every record of the page to its view, restores saved state, then subscribes the page's
     * combined validity to its button and adds the view to the pager.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val view = enrollViews[position]

        val observableList: ArrayList<Observable<Boolean>> = arrayListOf()

        enrollData[position]
                .forEach { enroll ->
                    val identifier = context.resources.getIdentifier(enroll.id, "id", context.packageName)

                    // Password values are masked in the log.
                    ClmLogger.log("ENROLL VALUE: ${if (enroll.recordType == EnrollRecordType.ACCOUNT_PASSWORD) "***" else enroll.value} ENROLLL NAME: ${enroll.id}")

                    when (enroll.recordType) {

                        EnrollRecordType.LABEL -> {

                            val label = view.findViewById(identifier) as CLMLabel

                            // A blank label keeps the text already in the layout.
                            if (!enroll.label.isBlank())
                                label.text = enroll.label

                            label.setOnClickListener { listener.onViewClicked(enroll.id) }
                        }
                        EnrollRecordType.BUTTON -> buttonLogic(view, identifier, enroll, observableList, container, position)
                        EnrollRecordType.ACCOUNT_DETAIL_TEXT -> editTextLogic(view, identifier, enroll, observableList)
                        EnrollRecordType.ACCOUNT_DETAIL_CAMERA_TEXT -> editTextCameraLogic(view, identifier, enroll, observableList)
                        EnrollRecordType.ACCOUNT_DETAIL_NUMBER -> logicPhoneNumber(view, identifier, enroll, observableList)
                        EnrollRecordType.ACCOUNT_PASSWORD -> {
                            val clmPasswordView = view.findViewById(identifier) as CLMPasswordView
                            val editText: CLMEditText = clmPasswordView.passwordEditText

                            inputText(editText).subscribe { enroll.value = it }

                            if (enroll.listValues != null) {
                                // For password records, listValues holds PasswordPolicy items; the
                                // policy check is added to the page only when they are present.
                                clmPasswordView.setPasswordPolicyList(enroll.listValues as List<PasswordPolicy>)
                                observableList.add(clmPasswordView.validChanges())
                            }

                            // The password field is required whether or not the record is
                            // mandatory.
                            val combinedValidator = CLMFieldRequiredValidator()
                            observableList.add(combinedValidator.attachTo(editText))
                        }
                        EnrollRecordType.DATA_PICKER -> datePickerLogic(view, identifier, enroll, observableList)
                        EnrollRecordType.SWITCH -> switchLogic(view, identifier, enroll, observableList)
                        EnrollRecordType.SPINNER -> spinnerLogic(view, identifier, enroll, observableList)
                        EnrollRecordType.OMV_SPINNER -> omvSpinnerLogic(view, identifier, enroll, observableList)
                        EnrollRecordType.RADIO_GROUP -> {
                            val radioGroup = view.findViewById(identifier) as CLMRadioGroup
                            val editSubscribe = BehaviorSubject.createDefault(false)

                            if (enroll.mandatory) {
                                observableList.add(editSubscribe.distinctUntilChanged())
                            }

                            // Child i gets listValues[i], so non-RadioButton children still use up
                            // an index; with children [radio, divider, radio] and values [x, y,
                            // z], the buttons get x and z.
                            val totalRadio = radioGroup.childCount - 1
                            var index = 0
                            while (index <= totalRadio) {
                                val radioButton = radioGroup.getChildAt(index)
                                if (radioButton is RadioButton) {
                                    radioButton.text = enroll.listValues?.get(index) as String
                                    radioButton.tag = enroll.listValues?.get(index)
                                }
                                index++
                            }

                            // The checked button's tag becomes the value. Only true is ever
                            // emitted, so once any button is picked the group stays valid.
                            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                                val radioButton = group.findViewById<RadioButton>(checkedId)
                                if (radioButton.isChecked) {
                                    enroll.value = radioButton.tag as String
                                    editSubscribe.onNext(true)
                                }
                            }
                        }
                        EnrollRecordType.FROM_ATTRIBUTE -> {
                            attributesLogic(view, identifier, enroll, observableList)
                        }

                    }
                }

        val CLMPager = container as CLMViewPager
        // Runs after every record is bound; it pairs with saveViewState in destroyItem and on the
        // next button.
        CLMPager.restoreViewState(position, enrollViews[position])

        observableListAdd()

        // the page's button is enabled only when every validator of the page passes
        val pageSubscription = Observable.combineLatest(observableList, Function<Array<Any>, Boolean> { array ->
            var correct = true
            // The result is the AND of the latest value from each source. combineLatest emits only
            // after every source has emitted once, and with an empty list it emits nothing, so the
            // button keeps its layout state.
            array.forEach { param ->
                correct =  correct && (param as Boolean)
            }
            correct
        })
                .subscribe { boolean -> setNextButtonAbility(position, boolean) }
        // Removing from the CompositeDisposable also disposes the earlier subscription of this
        // page.
        pageSubscriptions.remove(view)?.let { disposable.remove(it) }
        pageSubscriptions[view] = pageSubscription
        disposable.add(pageSubscription)

        container.addView(view)
        return view
    }

    protected fun enroll() {
        // Sends every page's records in page order, the same payload as onSocialEnroll.
        listener.onEnrollClicked(enrollData.flatten())
    }


    fun onSocialEnroll() {
        listener.onEnrollClicked(enrollData.flatten())
    }

    /**
     * The month is 1-based and shifted to Calendar's 0-based field; e.g. setCalendar(y, 3, 15)
     * sets MONTH 2, which is March. The time zone is the device default, and HOUR is the 12-hour
     * field, so AM/PM, minutes and seconds stay as they are now.
     */
    protected fun setCalendar(year: Int, month: Int, data: Int): Calendar {
        val mCalendar = Calendar.getInstance()
        mCalendar.set(Calendar.DAY_OF_MONTH, data)
        mCalendar.set(Calendar.MONTH, month - 1)
        mCalendar.set(Calendar.YEAR, year)
        mCalendar.set(Calendar.HOUR, 3)
        return mCalendar
    }

    protected fun inputText(textView: CLMEditText): Observable<String> {
        // Emits the current text on subscribe, then every change.
        return RxTextView.textChanges(textView.editInputText).map { it.toString() }
    }

    protected fun inputTextSkip(textView: CLMEditText): Observable<String> {
        // Skips that first emission, so only later edits come through.
        return RxTextView.textChanges(textView.editInputText).skipInitialValue().map { it.toString() }
    }

    /**
     * The state is saved and the subscription dropped before the view is removed; the view stays
     * in enrollViews, so instantiateItem reuses it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val CLMPager = container as CLMViewPager
        CLMPager.saveViewState(position, obj as View)
        pageSubscriptions.remove(obj)?.let { disposable.remove(it) }
        container.removeView(obj)
    }

    override fun getCount(): Int {
        return enrollViews.size
    }

    /**
     * Replaces all pages; the LinkedHashMap's iteration order becomes the page order.
     */
    fun addViewHashMap(enrollHashMap: LinkedHashMap<View, List<EnrollRecordData>>) {
        clearData()
        for ((key, value) in enrollHashMap) {
            addView(key, value)
        }
    }

    private fun addView(view: View, enrollRecordData: List<EnrollRecordData>) {
        // Appends at the end, keeping both lists the same length.
        addView(view, enrollViews.size, enrollRecordData)
    }

    private fun clearData() {
        enrollViews.clear()
        enrollData.clear()
        notifyDataSetChanged()
    }

    /**
     * Inserting shifts later pages in both lists together; it does not call notifyDataSetChanged.
     */
    fun addView(view: View, position: Int, enrollRecordData: List<EnrollRecordData>) {
        enrollViews.add(position, view)
        enrollData.add(position, enrollRecordData)
    }

    fun removeView(pager: ViewPager, view: View): Int {
        // The view must be registered; if it is not, indexOf gives -1 and removeAt throws.
        return removeView(pager, enrollViews.indexOf(view))
    }

    private fun removeView(pager: ViewPager, position: Int): Int {
        // The adapter is detached and reattached around the removal so the pager rebuilds its
        // pages from the shortened lists; the removed index is returned.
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
        // The id is looked up by name in the app's package; null is returned when the page has no
        // such view.
        val rId = context.resources.getIdentifier(id, "id", context.packageName)
        return getView(position).findViewById(rId)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        super.unregisterDataSetObserver(observer)
        // clear disposes every page subscription and leaves the composite usable for pages bound
        // later.
        disposable.clear()
    }

}
