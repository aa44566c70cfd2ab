/*
 * Turns each question of a survey into one page of a ViewPager and writes the user's choices back
 * into the answer objects of the matching survey request. The constructor inflates one view per
 * question up front, and instantiateItem later wires that view to its question and answer through
 * a per-type logic method. Questions, answers and views are matched by list index, so
 * surveyRequest.answers must line up with survey.questions. Every logic method changes the shared
 * answer object in place and then hands the full question and answer lists to the listener.
 */
package com.talronor.clm.mobileapp.content.survey.presentation

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RadioGroup
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import com.talronor.clm.mobileapp.content.R
import com.talronor.clm.mobileapp.content.survey.data.model.Survey
import com.talronor.clm.mobileapp.content.survey.data.model.SurveyAnswer
import com.talronor.clm.mobileapp.content.survey.data.model.SurveyQuestion
import com.talronor.clm.mobileapp.content.survey.data.model.SurveyRequest
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMCheckBox
import com.talronor.clm.mobileapp.core.util.components.CLMCircleRating
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMRadioButton
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMRadioButtonStyle
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import java.util.Calendar

/**
 * Pager adapter whose pages are question views built once in init and reused; the page object the
 * pager gets back is the view itself.
 */
open class SurveyAdapter(
        private val context: Context,
        private val survey: Survey,
        private val surveyRequest: SurveyRequest,
        private val listener: AnswerCheckedListener
) : PagerAdapter() {

    /**
     * Text alignment given to every checkbox in multi-choice lists; it is open so a subclass can
     * change it without touching bindView.
     */
    protected open val checkboxTextAligment : Int = View.TEXT_ALIGNMENT_VIEW_END

    /**
     * One view per question in the same order as survey.questions; destroyItem never removes
     * entries, so a page that is shown again gets the same view instance back.
     */
    protected var surveyViews: ArrayList<View> = ArrayList()
        set(value) {
            field = value
        }

    /**
     * Both helpers come from the Kodein injector held by the context; the formatter is the named
     * binding used for dates that are sent.
     */
    private val resourcesResolver : CLMResourcesResolver = context.injector.instance()
    private val dateFormatter: ClmDateFormatter = context.injector.instance("SURVEY_SEND_DATE_FORMATTER")

    /**
     * Runs once at construction, so the views exist before the pager first asks for a page.
     */
    init {
        for(question in survey.questions){
            // Each view is inflated with no parent; instantiateItem attaches it to the pager's
            // container later. A null question or an unknown type gets a plain empty View, which
            // keeps the list index-aligned with the questions.
            surveyViews.add(when(question?.type){
                "B" -> LayoutInflater.from(context).inflate(R.layout.survey_radio_group, null)
                "L" -> if (question?.displayMode != "NPS") {
                    LayoutInflater.from(context).inflate(R.layout.survey_radio_group, null)
                } else {
                    LayoutInflater.from(context).inflate(R.layout.view_clm_rate, null)
                }
                "M" -> LayoutInflater.from(context).inflate(R.layout.survey_simple_question_list, null)
                "S" -> LayoutInflater.from(context).inflate(R.layout.survey_short_text_item, null)
                "T" -> LayoutInflater.from(context).inflate(R.layout.survey_short_text_item, null)
                "D" -> LayoutInflater.from(context).inflate(R.layout.survey_short_text_item, null)
                "C" -> LayoutInflater.from(context).inflate(R.layout.survey_short_text_item, null)
                "R" -> LayoutInflater.from(context).inflate(R.layout.survey_short_text_item, null)
                "I" -> LayoutInflater.from(context).inflate(R.layout.survey_short_text_item, null)
                else -> View(context)
            })
        }
    }

    /**
     * instantiateItem returns the page view as its key, so plain equality tells the pager which
     * view belongs to a key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Lets outside callers re-run the listener check on demand without waiting for the user to
     * change an answer.
     */
    fun checkIfIsAnswered() {
        listener.isAnswerCheckedAndRequired(survey.questions, surveyRequest.answers)
    }

    /**
     * A view still in surveyViews reports its list index; any other object gets -100 back instead
     * of -1.
     */
    override fun getItemPosition(`object`: Any): Int {
        val index = surveyViews.indexOf(`object`)
        return index.takeIf { it != -1 } ?: -100
    }

    /**
     * Called by the pager when a page is created, and again when a page that was destroyed is
     * needed once more. Each call runs the logic method again on the same reused view, with the
     * answer found at the same index.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val surveyView = surveyViews[position]
        val question = survey.questions[position]
        // Indexes the answer list by the question's position, so the request must hold at least as
        // many answers as the survey has questions.
        val answer = surveyRequest.answers[position]
        listener.isAnswerCheckedAndRequired(survey.questions, surveyRequest.answers)
        // Same type codes as in init. For "L", the display mode again decides between the radio
        // list and the rating widget, so the logic method always fits the layout that was
        // inflated.
        when (question?.type) {
            "B" -> logicBooleanQuestion(question, survey.questions, answer, surveyView, surveyRequest.answers)
            "L" -> if (question?.displayMode != "NPS")  logicListQuestion(question, survey.questions, answer, surveyView, surveyRequest.answers) else logicRateQuestion(question, survey.questions, answer, surveyView, surveyRequest.answers)
            "M" -> logicMultiChoiceQuestion(question, survey.questions, surveyView, answer, surveyRequest.answers)
            "S" -> logicShortTextQuestion(question, survey.questions, surveyView, answer, surveyRequest.answers)
            "T" -> logicLongQuestion(question, survey.questions,surveyView, answer, surveyRequest.answers)
            "R" -> logicNumberQuestion(question, survey.questions, surveyView, answer, surveyRequest.answers)
            "I" -> logicIntegerQuestion(question, survey.questions, surveyView, answer, surveyRequest.answers)
            "D" -> logicDateQuestion(question, survey.questions, surveyView, answer, surveyRequest.answers)
            "C" -> logicDateTimeQuestion(question, survey.questions, surveyView, answer, surveyRequest.answers)
        }
        // The view was inflated without a parent and destroyItem detaches it, so it can be added
        // again here.
        container.addView(surveyView)
        return surveyView
    }

    /**
     * Date and time answer: a click on the read-only field opens a date picker, then a time
     * picker. Only after the time is set is the answer changed.
     */
    fun logicDateTimeQuestion(question: SurveyQuestion, questionList: List<SurveyQuestion>, view: View, answer: SurveyAnswer?, answerList : List<SurveyAnswer>) {
        val textInputEditText = view.findViewById(R.id.editText) as CLMEditText
        textInputEditText.renderHint(context.resources.getString(R.string.labels_cma_content_survey_chooseDate))
        textInputEditText.getEditInputText().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calendar, 0)

        // Both pickers share one Calendar that starts at the current moment, so the date step and
        // the time step write into the same value.
        val theme = ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog)
        val calendar = Calendar.getInstance()
        // TYPE_NULL here and setFocusableInTouchMode(false) below keep the soft keyboard from
        // opening, so the value can only come from the pickers.
        textInputEditText.setInputType(InputType.TYPE_NULL)

        if (answer?.answerValue ?: "" == "") {
            textInputEditText.renderText(answer!!.answerValue)
        }

        listener.isAnswerCheckedAndRequired(questionList, answerList)

        // Fires last in the date-then-time sequence. The field shows the formatter's display form,
        // while the answer gets its serialized form of the same instant.
        val timeSet = TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)
            // Seconds are cleared because the picker only chooses hours and minutes. Without this
            // the leftover seconds from Calendar.getInstance() would stay in the value.
            calendar.set(Calendar.SECOND, 0)
            textInputEditText.renderText(dateFormatter.parseAndFormatDateTime(calendar.timeInMillis))
            answer?.run {
                answerValue = dateFormatter.parseAndSerializeDateTime(calendar.timeInMillis)
            }
            textInputEditText.renderText(dateFormatter.parseAndFormatDateTime(calendar.timeInMillis))
            listener.isAnswerCheckedAndRequired(questionList, answerList)
        }

        // The last argument makes the picker a 24-hour clock; it opens at the hour and minute the
        // calendar held when the page was built.
        val timePickerDialog = TimePickerDialog(theme, timeSet, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true)
        timePickerDialog.window?.setBackgroundDrawable(theme.resources.getDrawable(com.talronor.clm.mobileapp.core.R.drawable.dialog_rounded))
        // The time picker is shown once a date has been chosen
        val datePickerListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            // The date fields are written into the calendar before the time picker opens, so the
            // time step adds to the chosen day rather than to today.
            timePickerDialog.show()
        }

        // The dialog opens at the calendar's date when the page is built.
        // setCalendarViewShown(false) on the next line leaves only the spinner pickers.
        val datePicker = CLMDatePickerDialog(theme, R.style.CLMDateDialog, datePickerListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        datePicker.getDatePicker().setCalendarViewShown(false)
        datePicker.setStyle(CLMDatePickerDialogStyle.PRIMARY)
        datePicker.setAllDividerColor(R.string.styles_color_transparent)

        textInputEditText.setFocusableInTouchMode(false)

        // Shows the date picker each time the inner edit field is tapped. The time picker is
        // reached only through the date listener.
        textInputEditText.getEditInputText().setOnClickListener {
            datePicker.show()

        }

    }

    /**
     * Date-only answer. It follows the same setup as logicDateTimeQuestion, but picking a date
     * writes the answer straight away and no time picker follows.
     */
    protected fun logicDateQuestion(question: SurveyQuestion, questionList: List<SurveyQuestion>, view: View, answer: SurveyAnswer?, answerList: List<SurveyAnswer>) {
        val textInputEditText = view.findViewById(R.id.editText) as CLMEditText
        textInputEditText.renderHint(context.resources.getString(R.string.labels_cma_content_survey_chooseDate))
        textInputEditText.getEditInputText().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calendar, 0)

        val theme = ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog)
        val calendar = Calendar.getInstance()
        textInputEditText.setInputType(InputType.TYPE_NULL)

        if (answer?.answerValue ?: "" == "") {
            textInputEditText.renderText(answer!!.answerValue)
        }

        listener.isAnswerCheckedAndRequired(questionList, answerList)

        val datePickerListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            answer?.run {
                // The stored form comes from parseAndSerializeDate and the shown form from
                // parseAndFormatDate, so what is sent and what is shown may differ in layout.
                answerValue = dateFormatter.parseAndSerializeDate(calendar.timeInMillis)
            }
            textInputEditText.renderText(dateFormatter.parseAndFormatDate(calendar.timeInMillis))
            listener.isAnswerCheckedAndRequired(questionList, answerList)
        }

        val datePicker = CLMDatePickerDialog(theme, R.style.CLMDateDialog, datePickerListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        datePicker.getDatePicker().setCalendarViewShown(false)
        datePicker.setStyle(CLMDatePickerDialogStyle.PRIMARY)
        datePicker.setAllDividerColor(R.string.styles_color_transparent)

        textInputEditText.setFocusableInTouchMode(false)

        textInputEditText.getEditInputText().setOnClickListener {

            datePicker.show()

        }
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    private fun setDividerColor(picker: NumberPicker?) {
        if (picker == null) {
            return
        }
        val count = picker.childCount
        var i = 0
        while (i <= count) {
            val dividerField = picker.javaClass.getDeclaredField("mSelectionDivider")
            dividerField.isAccessible = true
            dividerField.set(picker, ColorDrawable(resourcesResolver.resolveColor(com.talronor.clm.mobileapp.core.R.string.styles_color_surface)))
            picker.invalidate()

            i++
        }
    }

    /**
     * Single-choice list: builds a fresh RadioGroup with one button per answer choice, selects the
     * button whose choice code equals the stored answer, and stores the code of any button the
     * user checks.
     */
    fun logicListQuestion(question: SurveyQuestion, questionList: List<SurveyQuestion>, answer: SurveyAnswer?, view: View, answerList : List<SurveyAnswer>) {
        val radioButtonLayout = RadioGroup(context)
        radioButtonLayout.setOrientation(LinearLayout.VERTICAL)
        radioButtonLayout.setDividerDrawable(context.getDrawable(R.drawable.divider_horizontal))
        radioButtonLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END)

        val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val layoutParamsRadio = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, CLMResourcesResolver.convertDpToPx(70, context))

        val startMargin = CLMResourcesResolver.convertDpToPx(16, context)
        val topMargin = CLMResourcesResolver.convertDpToPx(16, context)
        layoutParamsRadio.setMargins(startMargin, topMargin, startMargin, topMargin)
        layoutParams.setMargins(0, topMargin, 0, topMargin)

        // Radio button ids are the choice index offset by 1000
        for (i in question.answerChoices.indices) {
            val radioButton = CLMRadioButton(context)
            radioButton.setStyle(CLMRadioButtonStyle.SECONDARY)
            radioButton.radioButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
            radioButton.radioButton.setLayoutParams(layoutParamsRadio)
            radioButton.radioButton.setId(i + 1000)
            radioButton.radioButton.setText(question.answerChoices.get(i)?.answer)
            radioButton.setRadioButtonTextAligment(View.TEXT_ALIGNMENT_VIEW_END)
            // The inner RadioButton can still sit inside the CLMRadioButton's own layout. A view
            // that already has a parent cannot be added to a second one, so it is detached first.
            if (radioButton.radioButton.getParent() != null) {
                (radioButton.radioButton.getParent() as ViewGroup).removeView(radioButton.radioButton);
            }
            radioButtonLayout.addView(radioButton.radioButton)
        }

        // The saved answer is restored before the change listener is set, so this check() does not
        // fire the listener or rewrite the answer. For example, a stored value equal to the code
        // of the second choice checks id 1001.
        for ((index, choice) in question.answerChoices.withIndex()) {
            if (choice.code == answer?.answerValue) {
                radioButtonLayout.check(1000 + index)
            }
        }

        // The view is reused each time the page is instantiated. Clearing the scroll view first
        // stops a new RadioGroup from being added next to the old one.
        view.findViewById<NestedScrollView>(R.id.radioContent).removeAllViews()
        view.findViewById<NestedScrollView>(R.id.radioContent).addView(radioButtonLayout, layoutParams)

        //setCheckedChangeListener
        radioButtonLayout.setOnCheckedChangeListener({ _, checkedId ->
            answer?.let {
                // The id is turned back into an index, so checking id 1002 stores the code of the
                // third choice; a null code stores an empty string.
                it.answerValue = question.answerChoices.get(checkedId - 1000)?.code ?: ""
            }
            listener.isAnswerCheckedAndRequired(questionList, answerList)
        })
    }

    /**
     * Integer answer: the numeric keyboard is shown, and each text change is copied into the
     * answer as a string.
     */
    protected fun logicIntegerQuestion(question: SurveyQuestion, questionList: List<SurveyQuestion>, view: View, answer: SurveyAnswer?, answerList : List<SurveyAnswer>) {
        val integerInput = view.findViewById(R.id.editText) as CLMEditText
        integerInput.renderHint(context.getString(R.string.labels_cma_content_survey_enterTheNumber))
        integerInput.setInputType(InputType.TYPE_CLASS_NUMBER)
        // textChanges emits the field's current text as soon as it is subscribed, so the answer is
        // first set to what the field shows at that moment, then updated on every keystroke.
        inputText(integerInput)
                .subscribe({ text ->
                    answer?.let {
                        it.answerValue = text.toString()
                    }
                    listener.isAnswerCheckedAndRequired(questionList, answerList)
                })
    }

    /**
     * Free-text answer on several lines, at most six lines tall; each change is stored whole into
     * the answer.
     */
    protected fun logicLongQuestion(question: SurveyQuestion, questionList: List<SurveyQuestion>, view: View, answer: SurveyAnswer?, answerList : List<SurveyAnswer>) {
        val longInput = view.findViewById(R.id.editText) as CLMEditText
        longInput.renderHint(context.getString(R.string.labels_cma_content_survey_enterTheText))
        longInput.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        longInput.setMaxLine(6)
        inputText(longInput)
                .subscribe({ text ->
                    answer?.let {
                        it.answerValue = text.toString()
                    }
                    listener.isAnswerCheckedAndRequired(questionList, answerList)
                })
    }

    /**
     * Decimal number answer: the decimal flag lets the keyboard offer a separator, and the field
     * takes focus as the page is built.
     */
    protected fun logicNumberQuestion(question: SurveyQuestion, questionList: List<SurveyQuestion>, view: View, answer: SurveyAnswer?, answerList : List<SurveyAnswer>) {
        val numberInput = view.findViewById(R.id.editText) as CLMEditText
        numberInput.renderHint(context.getString(R.string.labels_cma_content_survey_enterTheNumber))
        numberInput.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        numberInput.requestFocus()

        inputText(numberInput)
                .subscribe({ text ->
                    answer?.let {
                        it.answerValue = text.toString()
                    }
                    listener.isAnswerCheckedAndRequired(questionList, answerList)
                })
    }

    /**
     * Single-line text answer. The input type of the inflated layout is left as it is, and each
     * change is stored as typed.
     */
    protected fun logicShortTextQuestion(question: SurveyQuestion, questionList: List<SurveyQuestion>, view: View, answer: SurveyAnswer?, answerList : List<SurveyAnswer>) {
        val shortInput = view.findViewById(R.id.editText) as CLMEditText
        shortInput.renderHint(context.resources.getString(R.string.labels_cma_content_survey_enterTheText))
        inputText(shortInput)
                .subscribe({ text ->
                    answer?.let {
                        it.answerValue = text.toString()
                    }
                    listener.isAnswerCheckedAndRequired(questionList, answerList)
                })
    }

    /**
     * Rating answer for "L" questions in NPS display mode. Each rating the widget emits is matched
     * to an answer choice by its label.
     */
    protected fun logicRateQuestion(question: SurveyQuestion, questionList: List<SurveyQuestion>, answer: SurveyAnswer?, view: View, answerList : List<SurveyAnswer>) {
        val circleRating = view.findViewById(R.id.circleRating) as CLMCircleRating
        circleRating.rateChanged()
                .subscribe { rating ->
                    for (response in question.answerChoices) {
                        if (response.answer == rating) {
                            // This stores the choice id, while the radio list stores the choice
                            // code. If no label matches the rating, the answer keeps its old
                            // value, yet the listener is still called.
                            answer?.answerValue = response.id.toString()
                        }
                    }
                    listener.isAnswerCheckedAndRequired(questionList, answerList)
                }
    }

    /**
     * Multi-choice answer shown as a checkbox list with one row per answer choice; the rows edit a
     * comma-separated id list in the answer.
     */
    open fun logicMultiChoiceQuestion(question: SurveyQuestion, questionList: List<SurveyQuestion>, view: View, answer: SurveyAnswer?, answerList : List<SurveyAnswer>) {
        val questionMultiChoiceListView = view.findViewById(R.id.surveyQuestionList) as CLMListView

        questionMultiChoiceListView.setLayout(R.layout.survey_multichoice_item)
        // The cast requires a non-null answer; a null answer makes the cast throw before anything
        // is rendered.
        questionMultiChoiceListView.render(CheckBoxesRenderable(question.answerChoices.size, question, questionList, answer as SurveyAnswer, listener, answerList))
    }

    /**
     * Yes/no answer stored as "1" or "0", built the same way as the radio list but with two fixed
     * buttons.
     */
    protected fun logicBooleanQuestion(question: SurveyQuestion, questionList: List<SurveyQuestion>, answer: SurveyAnswer?, view: View, answerList : List<SurveyAnswer>) {

        val radioButtonLayout = RadioGroup(context)
        radioButtonLayout.setOrientation(LinearLayout.VERTICAL)
        radioButtonLayout.setDividerDrawable(context.getDrawable(R.drawable.divider_horizontal))
        radioButtonLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END)

        val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val layoutParamsRadio = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, CLMResourcesResolver.convertDpToPx(70, context))

        val startMargin = CLMResourcesResolver.convertDpToPx(16, context)
        val topMargin = CLMResourcesResolver.convertDpToPx(16, context)
        layoutParamsRadio.setMargins(startMargin, topMargin, startMargin, topMargin)

        // Id 1000 is "yes", id 1001 is "no"
        for (i in 0..1) {
            val radioButton = CLMRadioButton(context)
            radioButton.setStyle(CLMRadioButtonStyle.SECONDARY)
            // Each button's layout direction is set opposite to the locale's direction, so the row
            // is mirrored both in left-to-right and in right-to-left languages.
            val direction = TextUtils.getLayoutDirectionFromLocale(context.resources.configuration.locale)
            if(direction == View.LAYOUT_DIRECTION_LTR) {
                radioButton.radioButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
            } else {
                radioButton.radioButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
            }

            radioButton.radioButton.setLayoutParams(layoutParamsRadio)
            radioButton.radioButton.setPadding(startMargin, 0, startMargin, 0)
            radioButton.radioButton.setId(i + 1000)
            if (i == 0) {
                radioButton.radioButton.setText(view.context.resources.getString(R.string.labels_cma_core_action_yes))
            } else {
                radioButton.radioButton.setText(view.context.resources.getString(R.string.labels_cma_core_action_no))
            }
            if (radioButton.radioButton.getParent() != null) {
                (radioButton.radioButton.getParent() as ViewGroup).removeView(radioButton.radioButton);
            }
            radioButtonLayout.addView(radioButton.radioButton)
        }


        // Any stored value other than "1" or "0", the empty string included, leaves both buttons
        // unchecked.
        if (answer?.answerValue == "1") {
            radioButtonLayout.check(1000)
        } else if (answer?.answerValue == "0") {
            radioButtonLayout.check(1001)
        }
        // Clearing first keeps a re-instantiated page from adding a second RadioGroup to the
        // reused view.
        view.findViewById<NestedScrollView>(R.id.radioContent).removeAllViews()
        view.findViewById<NestedScrollView>(R.id.radioContent).addView(radioButtonLayout, layoutParams)


        // The listener is set only after the saved value has been restored, so only the user's own
        // choices change the answer.
        radioButtonLayout.setOnCheckedChangeListener({ _, checkedId ->
            when (checkedId) {
                // Any other checked id leaves the answer as it is, but the listener is still
                // called.
                1000 -> answer?.let { it.answerValue = "1" }
                1001 -> answer?.let { it.answerValue = "0" }
            }
            listener.isAnswerCheckedAndRequired(questionList, answerList)
        })
    }

    /**
     * Fills the rows of the multi-choice list. Every row shares one answer object, whose value is
     * a comma-separated list of the ids of the checked choices.
     */
    inner class CheckBoxesRenderable(override var size: Int, private val question: SurveyQuestion, private val questionList : List<SurveyQuestion>, private val answer: SurveyAnswer, protected val listener: AnswerCheckedListener, private val answerList: List<SurveyAnswer>) : Architecture.CLMListView.Renderable {

        /**
         * Binds one row: sets alignment and label, checks the box if the choice's id is in the
         * stored list, and adds a click handler that adds or removes that id.
         */
        override fun bindView(view: View, position: Int) {
            listener.isAnswerCheckedAndRequired(questionList, answerList)
            view.findViewById<CLMCheckBox>(R.id.checkbox).setCheckboxTextAligment(checkboxTextAligment)
            view.findViewById<CLMCheckBox>(R.id.checkbox).checkbox.setText(question.answerChoices[position]?.answer)
            view.findViewById<CLMCheckBox>(R.id.checkbox).checkbox
            // The answer value holds the ids of the checked choices separated by commas
            if (answer.answerValue != ""){
                // Each entry must parse as a Long or toLong throws. For example, a stored value of
                // "3,7" checks the row whose choice id is 7.
                answer.answerValue.split(",").iterator().forEach {
                    if (it.toLong() == question.answerChoices.get(position)?.id) {
                        view.findViewById<CLMCheckBox>(R.id.checkbox).checkbox.isChecked = true
                    }
                }
            }
            // The box has already toggled when onClick runs, so isChecked is the new state.
            view.findViewById<CLMCheckBox>(R.id.checkbox).checkbox.setOnClickListener{
                if ((it as CheckBox).isChecked) {
                    if (answer.answerValue != "") {
                        // Adds to the end of the list: with "3" stored, checking the choice with
                        // id 7 gives "3,7"; from an empty value it gives just "7".
                        answer.answerValue += "," + question.answerChoices.get(position)?.id
                    } else {
                        answer.answerValue = "" + question.answerChoices.get(position)?.id
                    }
                } else {
                    if (answer.answerValue != "") {
                        // Removes every entry equal to this row's id from a copy of the list,
                        // walking the original so that removal does not disturb the walk.
                        val choiceIds = answer.answerValue.split(",").toMutableList()
                        answer.answerValue.split(",").iterator().forEach {
                            if (it.toLong() == question.answerChoices.get(position)?.id) {
                                choiceIds.remove(it)
                            }
                        }
                        // Joins the remaining ids with commas and no trailing comma: unchecking 7
                        // from "3,7,9" gives "3,9", and removing the only id leaves an empty
                        // string.
                        answer.answerValue = ""
                        choiceIds.forEachIndexed { index, s ->
                            if (index == choiceIds.size - 1) {
                                answer.answerValue += s
                            } else {
                                answer.answerValue += s + ","
                            }
                        }
                    }
                }
                // Called after every click, whether an id was added or removed.
                listener.isAnswerCheckedAndRequired(questionList, answerList)
            }
        }
    }

    /**
     * Turns the inner edit field's changes into plain strings; the subscription stays active for
     * as long as the view is alive.
     */
    private fun inputText(textView: CLMEditText): Observable<String> {
        return RxTextView.textChanges(textView.getEditInputText())
                .map { inputText -> inputText.toString() }
    }

    /**
     * Only detaches the view from the pager; the view stays in surveyViews and keeps its state for
     * the next instantiateItem.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(surveyViews[position])
    }

    /**
     * The page count comes from the questions, and init adds exactly one view per question, so
     * every position has a view in surveyViews.
     */
    override fun getCount(): Int = survey.questions.size
}
