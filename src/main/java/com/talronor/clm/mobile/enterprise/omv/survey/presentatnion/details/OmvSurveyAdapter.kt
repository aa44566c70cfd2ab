/*
 * Builds one ViewPager page per survey question and wires each page's widgets so that user input
 * is written straight into the matching answer's answerValue. The init block inflates every page
 * up front, choosing a layout from the question's type code and whether it has answer choices.
 * instantiateItem then takes the view, question and answer at the same position and dispatches to
 * a per-type logic method using the same branching, so the wiring always matches the inflated
 * layout. Questions and surveyRequest.answers must line up by index. After changes, the listener
 * receives the full question and answer lists so the caller can re-check them.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.details

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.OmvSurveyDataContract.OmvSurveyAnswer
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.OmvSurveyDataContract.OmvSurveyQuestion
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.OmvSurveyDataContract.OmvSurveyRequest
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvSurveyCheckbox
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvSurveyRadioButton
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvSurveyRadioGroup
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar

/**
 * Owns the page views for its whole lifetime and mutates the answer objects held by surveyRequest
 * in place, so the caller reads results from its own request object rather than from this adapter.
 */
class OmvSurveyAdapter(private val context: Context, private val questions: List<OmvSurveyQuestion>, private val surveyRequest: OmvSurveyRequest,
                       val listener:AnswerCheckedListener) : PagerAdapter() {

    /**
     * Shared by the date and date-time questions: it parses a stored date answer back into a
     * calendar and formats picked times for display and storage.
     */
    private val dateFormatter: ClmDateFormatter = injector(context).instance("OMV_DATE_FORMATTER_5")

    /**
     * Holds one view per question at the same index as questions. The list is filled once and
     * never rebuilt, so each time a page is instantiated again, the same view object is wired
     * again.
     */
    private val surveyViews: ArrayList<View> = ArrayList()

    init {
        questions.forEach {
            val question = it
            val hasAnswerChoices = question.answerChoices.isNotEmpty()
            val questionView =
                when {
                    // When a question has choices and is not "M", it always gets the radio-group
                    // layout, whatever its type code; for example, an "S" question with two
                    // choices shows as radio buttons.
                    hasAnswerChoices && question.type != "M" -> LayoutInflater.from(context).inflate(R.layout.item_details_survey_radio_group_omv, null)
                    // Without choices, the layout follows the type code. An unknown code gets an
                    // empty plain View, so its page is blank and instantiateItem wires nothing on
                    // it.
                    hasAnswerChoices.not() -> {
                        when(question.type) {
                            "S", "D", "T", "R", "I"-> LayoutInflater.from(context).inflate(R.layout.item_details_survey_short_text_omv, null)
                            "L", "B" -> LayoutInflater.from(context).inflate(R.layout.item_details_survey_radio_group_omv, null)
                            "C" -> LayoutInflater.from(context).inflate(R.layout.survey_short_text_item, null)
                            "M" -> LayoutInflater.from(context).inflate(R.layout.item_details_survey_simple_question_list_omv, null)
                            else -> View(context)
                        }
                    }
                     // This is reached only for questions that have choices and type "M", which
                     // get the multichoice list layout.
                     question.type == "M" -> LayoutInflater.from(context).inflate(R.layout.item_details_survey_simple_question_list_omv, null)
                    else -> throw NoWhenBranchMatchedException()
                }
            // Appending in question order keeps surveyViews[i] paired with questions[i].
            surveyViews.add(questionView)
        }
    }

    /**
     * instantiateItem returns the page view itself as the key, so identity comparison is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = questions.size

    /**
     * Called by the pager each time a page becomes needed, including again after destroyItem, so
     * the logic methods below may run several times on the same view.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val questionView = surveyViews[position]
        val question = questions[position]
        // The answer is read by position, so an answers list shorter than questions throws here
        // for the later pages.
        val answer = surveyRequest.answers[position]

        // The listener is notified before any widget is wired, so the caller re-evaluates the
        // current answers whenever a page is shown.
        this.listener.isAnswerCheckedAndRequired(questions, surveyRequest.answers)

        val hasAnswerChoices = question.answerChoices.isNotEmpty()

        when {
            // This mirrors the layout choice in init: any question with choices other than "M" is
            // wired as a list question to match the radio-group layout.
            hasAnswerChoices && question.type != "M" ->  logicListQuestion(question, questions, questionView, answer, surveyRequest.answers)
            hasAnswerChoices.not() -> {
                // "L" and "B" without choices both use the radio layout; an "L" question reaching
                // here has no choices, so its group has no buttons.
                when(question.type) {
                    "C" -> logicDateTimeQuestion(question, questions, questionView, answer, surveyRequest.answers)
                    "S" -> logicShortTextQuestion(question, questions, questionView, answer, surveyRequest.answers)
                    "D" -> logicDateQuestion(question, questions, questionView, answer, surveyRequest.answers)
                    "T" -> logicLongQuestion(question, questions, questionView, answer, surveyRequest.answers)
                    "M" -> logicMultiChoiceQuestion(question, questions, questionView, answer, surveyRequest.answers.toMutableList())
                    "R" -> logicNumberQuestion(question, questions, questionView, answer, surveyRequest.answers)
                    "I" -> logicIntegerQuestion(question, questions, questionView, answer, surveyRequest.answers)
                    "B" -> logicBooleanQuestion(question, questions, questionView, answer, surveyRequest.answers)
                    "L" -> logicListQuestion(question, questions, questionView, answer, surveyRequest.answers)
                    else -> {}
                }
            }
            // The answers are passed as a new list via toMutableList, but it holds the same answer
            // objects, so edits to answerValue still reach surveyRequest.
            question.type == "M" -> logicMultiChoiceQuestion(question, questions, questionView, answer, surveyRequest.answers.toMutableList())
        }
        // The view is detached again in destroyItem, so it can be re-added here later without
        // already having a parent.
        container.addView(questionView)
        return questionView
    }

    /**
     * Handles a date answer that can only be set through a date picker. The picked date is written
     * as formatted text into the field, and the text-change subscription copies that text into
     * answerValue, so the stored value is whatever the field displays.
     */
    private fun logicDateQuestion(question: OmvSurveyQuestion, questionList: List<OmvSurveyQuestion>, view: View, answer: OmvSurveyAnswer?,
                                  answerList: List<OmvSurveyAnswer>) {
        val shortTextEditText = view.findViewById<CLMEditText>(R.id.contentShortText)
        // TYPE_NULL stops the soft keyboard from typing into the field, so its text comes only
        // from the picker.
        shortTextEditText.inputType = InputType.TYPE_NULL
        val calendar = Calendar.getInstance()
        // A null answer throws here. If the stored value does not parse, the calendar stays at the
        // current date and the picker opens there.
        dateFormatter.parseDate(answer!!.answerValue)?.let { date ->
            calendar.time = date
        }

        DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            // Rendering the text fires the textChanges subscription below, which is what actually
            // stores the new answerValue.
            shortTextEditText.renderText(dateFormatter.parseAndFormatDate(calendar.timeInMillis))
            shortTextEditText.error = null
            listener.isAnswerCheckedAndRequired(questionList, answerList)
        }.let { onDateSetListener ->

            val contextWrapper = ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog)
            // The dialog opens on the calendar's date, meaning the stored answer if it parsed,
            // otherwise today.
            val dialog = CLMDatePickerDialog(contextWrapper, com.talronor.clm.mobileapp.member.R.style.CLMDateDialog, onDateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            dialog.setStyle(CLMDatePickerDialogStyle.PRIMARY)
            // Blocking descendant focus stops the picker's spinner fields from taking keyboard
            // input, so dates come only from scrolling.
            dialog.datePicker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
            dialog.datePicker.calendarViewShown = false
            // Dates after the current moment cannot be chosen.
            dialog.datePicker.maxDate = System.currentTimeMillis()
            // With touch focus disabled, a tap fires the click listener rather than focusing the
            // field, so the dialog opens on the first tap.
            shortTextEditText.isFocusableInTouchMode = false
            shortTextEditText.editInputText.setOnClickListener { dialog.show() }
            // The focus listener also opens the picker if the field gains focus by other means,
            // such as keyboard navigation.
            shortTextEditText.editInputText.setOnFocusChangeListener { _, hasFocus ->
                if(hasFocus)
                    dialog.show()
            }

            shortTextEditText.renderHint(context.resources.getString(R.string.labels_content_survey_chooseDate))

            listener.isAnswerCheckedAndRequired(questionList, answerList)

            // skipInitialValue prevents the subscription from immediately overwriting answerValue
            // with the field's current text when the page is wired; only later edits are stored.
            RxTextView.textChanges(shortTextEditText.editInputText as TextView)
                .skipInitialValue()
                .map { it.toString() }
                .subscribeBy(
                    onNext = {
                        answer.answerValue = it
                        listener.isAnswerCheckedAndRequired(questionList, answerList)
                    }
                )
        }
    }

    /**
     * Builds a radio group with one button per choice label and preselects the stored answer. The
     * NestedScrollView is emptied first because the reused view still holds the group from an
     * earlier instantiation, and that container accepts only one direct child.
     */
    fun logicListQuestion(question: OmvSurveyQuestion, questionList: List<OmvSurveyQuestion>, view: View, answer: OmvSurveyAnswer?, answerList: List<OmvSurveyAnswer>) {
        val radioGroup = OmvSurveyRadioGroup(context)

        val answerChoices = question.answerChoices.map { it.answer }.toTypedArray()
        val answerSize = answerChoices.size
        radioGroup.initRadioButtons(answerSize, true, isDivider = true, isSurvey = true)
        radioGroup.initLabels(answerChoices)

        // Every choice whose code equals the stored value is checked. For example, with codes A, B
        // and C and a stored value of "B", button index 1 is selected. A null answer selects
        // nothing.
        question.answerChoices.forEachIndexed { index, answerChoice ->
            if(answerChoice.code == answer?.answerValue) {
                radioGroup.setCheckedButton(index)
            }
        }

        view.findViewById<NestedScrollView>(R.id.radioContent).removeAllViews()
        view.findViewById<NestedScrollView>(R.id.radioContent).addView(radioGroup)

        radioGroup.listener = object: OmvSurveyRadioGroup.CheckedChangeListener {
            override fun onCheckedChanged(button: OmvSurveyRadioButton?) {
                button?.let { button ->
                    question.answerChoices.forEach {
                        // The clicked button is matched to its choice by label text, and that
                        // choice's code is what gets stored.
                        if(button.getLabel() == it.answer) {
                            // If two choices share a label, each match overwrites the value, so
                            // the last one wins and the listener fires once per match.
                            answer?.answerValue = it.code
                            listener.isAnswerCheckedAndRequired(questionList, answerList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Numeric input without the signed or decimal flags, so the keyboard offers digits only. The
     * raw text is stored as a string, and a cleared field stores "". If the answer is null, edits
     * are not stored, but the listener is still notified.
     */
    private fun logicIntegerQuestion(question: OmvSurveyQuestion, questionList: List<OmvSurveyQuestion>, view: View, answer: OmvSurveyAnswer?,
                                     answerList: List<OmvSurveyAnswer>) {
        val shortTextEditText = view.findViewById<CLMEditText>(R.id.contentShortText)
        shortTextEditText.renderHint(context.getString(R.string.labels_content_survey_enterTheNumber))
        shortTextEditText.inputType = InputType.TYPE_CLASS_NUMBER

        RxTextView.textChanges(shortTextEditText.editInputText as TextView)
            .skipInitialValue()
            .map { it.toString() }
            .subscribeBy(
                onNext = {
                    answer?.answerValue = it.toString()
                    listener.isAnswerCheckedAndRequired(questionList, answerList)
                }
            )
    }

    /**
     * Shares the short-text layout and view id with the other text types; only the input type and
     * the line limit make it a long-text field.
     */
    private fun logicLongQuestion(question: OmvSurveyQuestion, questionList: List<OmvSurveyQuestion>, view: View, answer: OmvSurveyAnswer?,
                                  answerList: List<OmvSurveyAnswer>) {
        val longTextEditText = view.findViewById<CLMEditText>(R.id.contentShortText)
        // The multi-line flag combined with the text class lets Enter insert line breaks, and
        // setMaxLine caps the visible height at six lines.
        longTextEditText.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT
        longTextEditText.setMaxLine(6)

        RxTextView.textChanges(longTextEditText.editInputText as TextView)
            .skipInitialValue()
            .map { it.toString() }
            .subscribeBy(
                onNext = {
                    answer?.answerValue = it.toString()
                    listener.isAnswerCheckedAndRequired(questionList, answerList)
                }
            )
    }

    /**
     * The decimal flag allows one decimal point, for example "3.5", and the text is stored
     * unparsed. requestFocus runs each time the page is instantiated.
     */
    private fun logicNumberQuestion(question: OmvSurveyQuestion, questionList: List<OmvSurveyQuestion>, view: View, answer: OmvSurveyAnswer?,
                                    answerList: List<OmvSurveyAnswer>) {
        val numberEditText = view.findViewById<CLMEditText>(R.id.contentShortText)
        numberEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        numberEditText.requestFocus()

        RxTextView.textChanges(numberEditText.editInputText as TextView)
            .skipInitialValue()
            .map { it.toString() }
            .subscribeBy(
                onNext = {
                    answer?.answerValue = it.toString()
                    listener.isAnswerCheckedAndRequired(questionList, answerList)
                }
            )
    }

    /**
     * Yes/no answers use labels from a string array and are stored as "0" for the first label and
     * "1" for any other label.
     */
    private fun logicBooleanQuestion(question: OmvSurveyQuestion, questionList: List<OmvSurveyQuestion>, view: View, answer: OmvSurveyAnswer?,
                                     answerList: List<OmvSurveyAnswer>) {
        val radioGroup = OmvSurveyRadioGroup(context)

        val answerChoices = context.resources.getStringArray(R.array.yes_no_array)
        val answerSize = answerChoices.size
        radioGroup.initRadioButtons(answerSize, true, isDivider = true, isSurvey = true)
        radioGroup.initLabels(answerChoices)

        answer?.let {
            // A stored "1" checks button index 1 and "0" checks index 0; any other value,
            // including "", leaves both unchecked.
            if(it.answerValue == "1") radioGroup.setCheckedButton(1)
            else if(it.answerValue == "0") radioGroup.setCheckedButton(0)
        }

        view.findViewById<NestedScrollView>(R.id.radioContent).removeAllViews()
        view.findViewById<NestedScrollView>(R.id.radioContent).addView(radioGroup)

        radioGroup.listener = object: OmvSurveyRadioGroup.CheckedChangeListener {
            override fun onCheckedChanged(button: OmvSurveyRadioButton?) {
                button?.let { button ->
                    if(button.getLabel() == answerChoices[0]) {
                        answer?.let { it.answerValue = "0" }
                    } else {
                        answer?.let { it.answerValue = "1" }
                    }
                    listener.isAnswerCheckedAndRequired(questionList, answerList)
                }
            }
        }
    }

    /**
     * Stores all checked codes in a single string joined by the separator ",_MultiChoice". For
     * example, checking A and then C stores "A" and then "A,_MultiChoiceC".
     */
    private fun logicMultiChoiceQuestion(question: OmvSurveyQuestion, questionList: List<OmvSurveyQuestion>, view: View, answer: OmvSurveyAnswer?,
                                         answerList: List<OmvSurveyAnswer>) {
        val listView = view.findViewById<CLMListView>(R.id.surveyQuestionList)
        listView.setLayout(R.layout.item_details_survey_multichoice_item_omv)

        val answerChoices = question.answerChoices.size

        listView.render(object: Architecture.CLMListView.Renderable {

            override val size: Int = answerChoices
            override fun bindView(view: View, position: Int) {
                // The listener is notified each time a row is bound, so scrolling the list also
                // triggers re-checks.
                listener.isAnswerCheckedAndRequired(questionList, answerList)
                val checkBox = view.findViewById<OmvSurveyCheckbox>(R.id.checkbox)
                // A null choice gets an empty label, and its code is then null, so it never
                // matches a stored part.
                checkBox.initLabels(labelString = question.answerChoices[position]?.answer ?: "")
                if(answer?.answerValue != "") {
                    // Restores a row's check state by splitting the stored string and ticking the
                    // row if any part equals its code.
                    val rest = answer?.answerValue?.split(",_MultiChoice")
                    rest?.forEach {
                        if(it == question.answerChoices[position]?.code) {
                            checkBox.check()
                        }
                    }
                }

                checkBox.clickListener = { clicked, isChecked ->
                    if(isChecked) {
                        answer?.let {
                            // A blank value means nothing is checked yet, so the code is stored
                            // alone and no leading separator is added.
                            if(it.answerValue.isNotBlank()) {
                                it.answerValue = "${it.answerValue},_MultiChoice${question.answerChoices[position]?.code}"
                            } else {
                                it.answerValue = question.answerChoices[position]?.code?:""
                            }
                        }
                    } else if(answer?.answerValue != "") {
                        // Unchecking splits the stored string, drops the code, and rebuilds it.
                        // For example, "A,_MultiChoiceC" with A unchecked becomes "C", and
                        // unchecking the last code leaves "".
                        val rest = answer?.answerValue?.split(",_MultiChoice")
                        val restMutable = rest?.toMutableList()
                        rest?.forEach {
                            if(it == question.answerChoices[position]?.code) {
                                // remove deletes only the first equal element, but the loop runs
                                // once per matching part, so duplicate copies of the code are all
                                // removed.
                                restMutable?.remove(it)
                            }
                        }

                        // The value is cleared first because the loop below rebuilds it by
                        // appending.
                        answer?.let { it.answerValue = "" }

                        restMutable?.let { listItems ->
                            listItems.forEachIndexed { index, element ->
                                answer?.let {
                                    // Only the final element omits the trailing separator, so
                                    // ["A", "C"] rebuilds to "A,_MultiChoiceC".
                                    if(index == listItems.size - 1) {
                                        it.answerValue = "${it.answerValue}$element"
                                    } else {
                                        it.answerValue = "${it.answerValue}$element,_MultiChoice"
                                    }
                                }
                            }
                        }
                    }

                    listener.isAnswerCheckedAndRequired(questionList, answerList)
                }
            }
        })
    }

    /**
     * Free text is stored exactly as typed, including "" when the field is cleared.
     */
    private fun logicShortTextQuestion(question: OmvSurveyQuestion, questionList: List<OmvSurveyQuestion>, view: View, answer: OmvSurveyAnswer?,
                                       answerList: List<OmvSurveyAnswer>) {
        val shortTextEditText = view.findViewById<CLMEditText>(R.id.contentShortText)
        RxTextView.textChanges(shortTextEditText.editInputText as TextView)
            .skipInitialValue()
            .map { it.toString() }
            .subscribeBy(
                onNext = {
                    answer?.answerValue = it.toString()
                    listener.isAnswerCheckedAndRequired(questionList, answerList)
                }
            )
    }


    /**
     * Handles a date-and-time answer: tapping opens a date picker, and setting a date chains to a
     * time picker. Unlike the date question, there is no text-change subscription, so answerValue
     * changes only when a time is set.
     */
    fun logicDateTimeQuestion(question: OmvSurveyQuestion, questionList: List<OmvSurveyQuestion>, view: View, answer: OmvSurveyAnswer?,
                              answerList: List<OmvSurveyAnswer>) {
        val shortTextEditText = view.findViewById<CLMEditText>(com.talronor.clm.mobileapp.content.R.id.editText)
        shortTextEditText.renderHint(this.context.resources.getString(com.talronor.clm.mobileapp.content.R.string.labels_cma_content_survey_chooseDate))
        shortTextEditText.editInputText.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.talronor.clm.mobileapp.content.R.drawable.ic_calendar, 0)

        val contextWrapper = android.view.ContextThemeWrapper(this.context, android.R.style.Theme_Holo_Light_Dialog)
        // The calendar starts at the current moment, not at the stored answer, so both pickers
        // open on the present date and time.
        val calendar = java.util.Calendar.getInstance()
        shortTextEditText.inputType = android.text.InputType.TYPE_NULL

        if((answer?.answerValue ?: "") == "") {
            shortTextEditText.renderText(answer!!.answerValue)

        }

        listener.isAnswerCheckedAndRequired(questionList, answerList)

        // Seconds are zeroed, so picking 14:30 on a chosen day stores exactly 14:30:00 on that day
        // in the device's time zone.
        val onTimeSetListener =  TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            calendar.set(java.util.Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(java.util.Calendar.MINUTE, minute)
            calendar.set(java.util.Calendar.SECOND, 0)

            shortTextEditText.renderText(dateFormatter.parseAndFormatDateTime(calendar.timeInMillis))
            answer?.let {
                // The stored value uses the serialize format, while the field shows the display
                // format, so the text and answerValue can differ.
                it.answerValue =  dateFormatter.parseAndSerializeDateTime(calendar.timeInMillis)
            }
            shortTextEditText.renderText(dateFormatter.parseAndFormatDateTime(calendar.timeInMillis))
            listener.isAnswerCheckedAndRequired(questionList, answerList)
        }

        // The final true argument gives a 24-hour clock.
        val timePickerDialog = TimePickerDialog(contextWrapper, onTimeSetListener, calendar.get(java.util.Calendar.HOUR_OF_DAY),
            calendar.get(java.util.Calendar.MINUTE), true)
        timePickerDialog.window?.setBackgroundDrawable(
            contextWrapper.resources.getDrawable(
                com.talronor.clm.mobileapp.core.R.drawable.dialog_rounded))


        // Setting a date only updates the calendar and opens the time picker; cancelling the time
        // picker leaves answerValue unchanged.
        val onDateSetListener =  android.app.DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            calendar.set(java.util.Calendar.YEAR, year)
            calendar.set(java.util.Calendar.MONTH, month)
            calendar.set(java.util.Calendar.DAY_OF_MONTH, dayOfMonth)
            timePickerDialog.show()
        }

        // The initial date is read once at creation, so the dialog opens on the date the page was
        // wired.
        val dialog = CLMDatePickerDialog(contextWrapper, com.talronor.clm.mobileapp.content.R.style.CLMDateDialog, onDateSetListener, calendar.get(
            java.util.Calendar.YEAR),
            calendar.get(java.util.Calendar.MONTH), calendar.get(java.util.Calendar.DAY_OF_MONTH))
        dialog.datePicker.calendarViewShown = false
        dialog.setStyle(CLMDatePickerDialogStyle.PRIMARY)
        dialog.setAllDividerColor(com.talronor.clm.mobileapp.content.R.string.styles_color_transparent)

        // Only clicks open the dialog here, because no focus listener is set as in the date
        // question.
        shortTextEditText.isFocusableInTouchMode = false
        shortTextEditText.editInputText.setOnClickListener { dialog.show() }
    }

    /**
     * The view is detached but stays in surveyViews, so the next instantiateItem re-adds it and
     * wires it again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(surveyViews[position])
    }

    /**
     * Implementers get the full question and answer lists after each change and at page wiring, so
     * they can re-evaluate all answers; no value is returned to the adapter.
     */
    interface AnswerCheckedListener {
        fun isAnswerCheckedAndRequired(questionList: List<OmvSurveyQuestion>, answerList: List<OmvSurveyAnswer>)
    }
}
