/*
 * Builds the transaction filter screen as a three-row list: a two-cell points-type grid (earned
 * and burned), a five-option period radio group with optional from/to date fields, and apply/clear
 * buttons. `inject` resolves the presenter, the date formatter and the image renderer through the
 * Kodein injector. It must run before the first `render`, because the row binders read the
 * lateinit `presenter` and `dateFormatter`. Each `render` rebinds every row against the given
 * state. The binders change the state's `filterPredicate` entries' `isActive` flags in place and
 * send date ranges to the presenter. Entries 0 and 1 of `filterPredicate` are points types; the
 * entries from index 2 on are the periods, in radio-button order.
 */
package com.talronor.clm.mobile.enterprise.omv.transactions.presentation.filter

import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.talronor.clm.mobile.enterprise.omv.util.SpacingItemDecoration
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvRadioButton
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvRadioGroup
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import java.util.Calendar

class OmvTransactionFilterScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvTransactionsContract.OmvTransactionFilterView {

    /**
     * Assigned only in `inject`; every selection, date change and button press is forwarded to it.
     */
    override lateinit var presenter: OmvTransactionsContract.OmvTransactionFilterPresenter

    private lateinit var imageRenderer: ImageRenderer

    /**
     * Turns epoch milliseconds into the text shown in the from/to fields; it is resolved by the
     * named binding "OMV_DATE_FORMATTER".
     */
    private lateinit var dateFormatter: ClmDateFormatter

    companion object {
        /**
         * Navigation point keyed by this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_transaction_filter_omv)
    }

    /**
     * Sets a back-style toolbar and registers view types 0, 1 and 2; these ids must match what
     * `getViewTypeForPos` returns in `render`, or rows will get the wrong layout.
     */
    override fun init() {
        super<OmvTransactionsContract.OmvTransactionFilterView>.init()

        findViewById<CLMToolbar>(R.id.toolbar).setTitle(resources.getString(R.string.transactions_filter_title))
        findViewById<CLMToolbar>(R.id.toolbar).setState(ToolbarContract.State.BACK)

        findViewById<CLMListView>(R.id.filters_list_view).setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(0, R.layout.item_filter_points_type),
                Architecture.CLMListView.ViewType(1, R.layout.item_filter_period),
                Architecture.CLMListView.ViewType(2, R.layout.item_filter_buttons)
            )
        )
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved with this view and the fragment as a pair, so it is tied to
        // this particular view instance.
        presenter = context.injector()
            .with<Pair<OmvTransactionsContract.OmvTransactionFilterView, Fragment>>(this to fragment)
            .instance()

        imageRenderer = context.injector().with<Fragment>(fragment).instance()

        // Hides the shared menu view while the filter screen is in use.
        context.injector().instance<MenuContract.View>().hide()
        dateFormatter = context.injector().instance("OMV_DATE_FORMATTER")

    }

    override fun render(state: OmvTransactionsContract.OmvTransactionFilterViewState) {


        // Rows 0, 1 and 2 are points type, period and buttons; the anonymous renderable captures
        // this `state`, so later binds and click handlers work on the same predicate objects.
        findViewById<CLMListView>(R.id.filters_list_view).render(
            object : Architecture.CLMListView.Renderable {
                override val size: Int get() {
                    return 3
                }

                override fun bindView(view: View, position: Int) {
                    when (position) {
                        0 -> {
                            renderPointsType(view, state)
                        }
                        1 -> {
                            renderPeriod(view, state)
                        }
                        2 -> {
                            renderButtons(view)
                        }
                    }
                }

                // Only type 0 gets creation-time setup: the nested grid is given its item layout,
                // two columns, list-mode toggling and spacing, while its contents are bound in
                // `renderPointsType`.
                override fun onCreateView(view: View, viewType: Int) {
                    when (viewType) {
                        0 -> {
                            view.findViewById<CLMListView>(R.id.filter_points_type_grid).setLayout(layoutId = R.layout.item_filter_point_type_item)
                            view.findViewById<CLMListView>(R.id.filter_points_type_grid).setGridColumns(2)
                            view.findViewById<CLMListView>(R.id.filter_points_type_grid).toggleListMode()

                            view.findViewById<CLMListView>(R.id.filter_points_type_grid).addItemDecorator(
                                SpacingItemDecoration(
                                    SpacingItemDecoration.SpacingType.BADGES,
                                    16 * this@OmvTransactionFilterScreen.resources.displayMetrics.density
                                )
                            )

                        }

                    }

                }

                // Position 0 maps to type 0 and position 1 to type 1; any other position falls
                // through to the buttons type 2.
                override fun getViewTypeForPos(position: Int): Int {
                    return when (position) {
                        0 -> 0
                        1 -> 1
                        else -> 2
                    }
                }
            }
        )
    }

    private fun renderPeriod(
        view: View,
        state: OmvTransactionsContract.OmvTransactionFilterViewState
    ) {
        // Label order defines the radio indices: index i matches `filterPredicate[2 + i]`, and
        // index 4 (selected dates) is the one that shows the date fields.
        val buttonTexts = listOf(0, 1, 2, 3, 4).map {
            when (it) {
                0 -> resources.getString(R.string.transactions_filter_period_last_30_label)
                1 -> resources.getString(R.string.transactions_filter_period_this_year_label)
                2 -> resources.getString(R.string.transactions_filter_period_last_6_months_label)
                3 -> resources.getString(R.string.transactions_filter_period_all_history_label)
                4 -> resources.getString(R.string.transactions_filter_period_selected_dates_label)
                else -> ""
            }
        }.toTypedArray()

        // Creates one radio button per label, so five buttons, before the labels are applied.
        view.findViewById<OmvRadioGroup>(R.id.radioContent)
            .initRadioButtons(buttonTexts.size, true, 0)
        view.findViewById<OmvRadioGroup>(R.id.radioContent).initLabels(buttonTexts)

        // Period filters follow the two points-type filters in the predicate list
        state.filterPredicate.subList(2, state.filterPredicate.size).forEachIndexed { index, filterPredicate ->

            if(filterPredicate.isActive)
            {
                // For example, if `filterPredicate[6]` is active then index 4 is checked, and the
                // date fields are shown prefilled from the presenter's stored range.
                view.findViewById<OmvRadioGroup>(R.id.radioContent).setCheckedButton(index)

                if(index == 4)
                {
                    renderDates(view, true, state)
                }
            }else{
                // Runs for every inactive period entry on each bind, so the presenter's range is
                // reset to epoch 0 through now several times per render, unless the selected-dates
                // entry is active and its stored range must be kept.
                val dateDefault = Calendar.getInstance()
                // `drop(2).getOrNull(4)` is the same entry as `filterPredicate[6]`; if the list is
                // shorter it yields null, which counts as inactive.
                if (state.filterPredicate.drop(2).getOrNull(4)?.isActive != true) {
                    presenter.onDateFromChange(0)

                    presenter.onDateToChange(dateDefault.timeInMillis)
                }

                view.findViewById<OmvRadioGroup>(R.id.radioContent).setUncheckedButton(index)
            }

        }

        // A new listener replaces the previous one on every bind, so it always closes over the
        // latest `state` and labels.
        view.findViewById<OmvRadioGroup>(R.id.radioContent)
            .listener = object : OmvRadioGroup.CheckedChangeListener {
                override fun onCheckedChanged(radioButton: OmvRadioButton?) {

                    radioButton?.let {
                        // The index is found by matching the button label against `buttonTexts`,
                        // so labels must be distinct. An unknown label gives -1, which leaves
                        // every period inactive.
                        val selectedIndex = buttonTexts.indexOf(radioButton.getLabel())
                        state.filterPredicate.subList(2, state.filterPredicate.size).forEachIndexed { index, filterPredicate ->

                            filterPredicate.isActive = index == selectedIndex && radioButton.isChecked()
                        }
                        // Checking button 4 shows the date fields without prefilled text; any
                        // other change, including unchecking button 4, hides both fields.
                        if (
                            view.findViewById<OmvRadioGroup>(R.id.radioContent).buttons[4] == radioButton &&
                            radioButton.isChecked()
                        ) {
                            renderDates(view, false, state)
                        }else{
                            view.findViewById<CLMEditText>(R.id.filter_date_from).visibility =
                                View.GONE
                            view.findViewById<CLMEditText>(R.id.filter_date_to).visibility =
                                View.GONE
                        }
                    }
                }
            }
    }

    /**
     * Shows both date fields, pushes the presenter's stored range back to it, and wires each field
     * to a date-picker dialog. `renderDates` chooses whether the fields are prefilled with the
     * stored dates.
     */
    internal fun renderDates(
        view: View,
        renderDates: Boolean,
        state: OmvTransactionsContract.OmvTransactionFilterViewState
    ) {
        view.findViewById<CLMEditText>(R.id.filter_date_from).visibility =
            View.VISIBLE
        view.findViewById<CLMEditText>(R.id.filter_date_to).visibility =
            View.VISIBLE

        view.findViewById<CLMEditText>(R.id.filter_date_from).apply {
            // With `TYPE_NULL` no soft keyboard appears; text only arrives through the dialogs.
            inputType = InputType.TYPE_NULL
        }

        view.findViewById<CLMEditText>(R.id.filter_date_to).apply {
            inputType = InputType.TYPE_NULL
        }

        // One calendar is shared by both pick listeners and both dialogs' initial dates, so both
        // dialogs open on today and a pick in one changes the base the other writes into.
        val dateCurrent = Calendar.getInstance()

        // Re-sends the presenter's own stored values through its change callbacks, to-date first.
        presenter.onDateToChange(presenter.getToDate())

        presenter.onDateFromChange(presenter.getFromDate())

        // Cleared here, then set again only when a date is picked or when either field already
        // shows text (the check in the to-field block).
        presenter.setSelectDateFilterActive(false)

        if (renderDates) {

            var dateFromLong =  presenter.getFromDate()

            var dateToLong = presenter.getToDate()

            view.findViewById<CLMEditText>(R.id.filter_date_from)
                .renderText(dateFormatter.parseAndFormatDate(dateFromLong))
            view.findViewById<CLMEditText>(R.id.filter_date_to)
                .renderText(dateFormatter.parseAndFormatDate(dateToLong))

        }

        // A picked from-date becomes that day at 00:00:00.000 in the device time zone, is shown in
        // the from field and is sent to the presenter.
        val getDateFrom = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            dateCurrent.set(Calendar.YEAR, year)
            dateCurrent.set(Calendar.MONTH, month)
            dateCurrent.set(Calendar.DAY_OF_MONTH, day)

            dateCurrent.set(Calendar.HOUR_OF_DAY, 0)
            dateCurrent.set(Calendar.MINUTE, 0)
            dateCurrent.set(Calendar.SECOND, 0)
            dateCurrent.set(Calendar.MILLISECOND, 0)

            view.findViewById<CLMEditText>(R.id.filter_date_from)
                .renderText(dateFormatter.parseAndFormatDate(dateCurrent.timeInMillis))
            presenter.onDateFromChange(dateCurrent.timeInMillis)
            presenter.setSelectDateFilterActive(true)
        }

        val getDateTo = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            dateCurrent.set(year, month, day)
            view.findViewById<CLMEditText>(R.id.filter_date_to)
                .renderText(dateFormatter.parseAndFormatDate(dateCurrent.timeInMillis))
            presenter.onDateToChange(dateCurrent.timeInMillis)
            presenter.setSelectDateFilterActive(true)
        }

        // Opens on `dateCurrent`'s date with a Holo light theme; `maxDate` set to now stops future
        // dates, and blocking descendant focus keeps the keyboard off the picker's fields.
        val dialogFrom = CLMDatePickerDialog(
            ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog),
            com.talronor.clm.mobileapp.member.R.style.CLMDateDialog,
            getDateFrom,
            dateCurrent[Calendar.YEAR],
            dateCurrent[Calendar.MONTH],
            dateCurrent[Calendar.DAY_OF_MONTH]
        ).apply {
            setStyle(CLMDatePickerDialogStyle.PRIMARY)
            datePicker.descendantFocusability =
                DatePicker.FOCUS_BLOCK_DESCENDANTS
            datePicker.calendarViewShown = false
            datePicker.maxDate = System.currentTimeMillis()
        }

        view.findViewById<CLMEditText>(R.id.filter_date_from).apply {

            // Touch does not focus the field, so the click listener opens the dialog; a focus
            // change, for example from keyboard navigation, opens it too.
            isFocusableInTouchMode = false

            editInputText.setOnClickListener {
                dialogFrom.show()
            }

            editInputText.setOnFocusChangeListener { _, isFocused ->
                if (isFocused) {
                    dialogFrom.show()
                }
            }
        }

        // Same setup as the from dialog, but wired to the to-date listener.
        val dialogTo = CLMDatePickerDialog(
            ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog),
            com.talronor.clm.mobileapp.member.R.style.CLMDateDialog,
            getDateTo,
            dateCurrent[Calendar.YEAR],
            dateCurrent[Calendar.MONTH],
            dateCurrent[Calendar.DAY_OF_MONTH]
        ).apply {
            setStyle(CLMDatePickerDialogStyle.PRIMARY)
            datePicker.descendantFocusability =
                DatePicker.FOCUS_BLOCK_DESCENDANTS
            datePicker.calendarViewShown = false
            datePicker.maxDate = System.currentTimeMillis()
        }

        view.findViewById<CLMEditText>(R.id.filter_date_to).apply {
            isFocusableInTouchMode = false
            editInputText.setOnClickListener {
                dialogTo.show()
            }
            // If either field already shows a date, the selected-date filter is marked active
            // again after the reset above.
            if ((view.findViewById<CLMEditText>(R.id.filter_date_from).text.length > 0) || (text.length > 0)) {
                presenter.setSelectDateFilterActive(true)
            }
            editInputText.setOnFocusChangeListener { _, isFocused ->
                if (isFocused) {
                    dialogTo.show()
                }
            }
        }
    }

    /**
     * Binds the two-cell grid: cell 0 is earned and cell 1 is burned. Each cell finds its
     * predicate by the predicate's `position` field, not by list index.
     */
    private fun renderPointsType(view: View,
                                 state: OmvTransactionsContract.OmvTransactionFilterViewState
    ) {

        view.findViewById<CLMListView>(R.id.filter_points_type_grid).render(
            object : Architecture.CLMListView.Renderable {
                override val size: Int get() {
                    return 2
                }

                override fun bindView(item: View, position: Int) {
                    when (position) {
                        0 -> {
                            item.findViewById<CLMLabel>(R.id.grid_point_type_name)
                                .setText(context.getString(R.string.transactions_filter_type_earned_label))
                        }

                        1 -> {
                            item.findViewById<CLMLabel>(R.id.grid_point_type_name)
                                .setText(context.getString(R.string.transactions_filter_type_burned_label))
                        }
                    }

                    // A missing predicate is drawn as unselected.
                    var filterPredicate = state.filterPredicate.find { it.position == position }
                    if (filterPredicate != null && filterPredicate.isActive) {
                        selectPointsFilter(item)
                    } else {
                        unSelectPointsFilter(item)
                    }
                }

                // Toggles the tapped type. Activating one type deactivates the other: for example,
                // with earned active, tapping burned activates burned, sets earned's flag to false
                // and calls `setIsActiveFilter(0, false)`.
                override fun onItemClick(item: View, position: Int) {

                    var filterPredicateClick = state.filterPredicate.find { it.position == position }

                    // The opposite cell's position; any position other than 0 or 1 maps to 1.
                    val filterIndexDeactiveBurned = when(position)
                    {
                        0 -> 1
                        1 -> 0
                        else -> 1
                    }

                    filterPredicateClick?.let {
                        it.isActive = it.isActive.not()

                        if(it.isActive)
                        {
                            selectPointsFilter(item)

                            var filterPredicateDeactive = state.filterPredicate.find { it.position == filterIndexDeactiveBurned }

                            if((filterPredicateDeactive != null) && (filterPredicateDeactive.isActive))
                            {
                                filterPredicateDeactive.isActive = false
                                presenter.setIsActiveFilter(filterPredicateDeactive.position, false)
                            }else{
                                // This `return` leaves `onItemClick`; nothing comes after it in
                                // this branch, so it ends the handler.
                                return
                            }
                        }
                        else{
                            unSelectPointsFilter(item)
                        }
                    }

                }

            }
        )
    }

    /**
     * The buttons only signal the presenter; the predicate flags have already been changed in
     * place by the other rows.
     */
    private fun renderButtons(view: View) {

        view.findViewById<CLMButton>(R.id.filer_apply).setOnClickListener {
            presenter.applyFilter()
        }

        view.findViewById<CLMButton>(R.id.filer_clear_filter).setOnClickListener {
            presenter.clearAllFilter()
        }

    }

    /**
     * Selected look: a label style for the primary colour and the dark background drawable.
     */
    private fun selectPointsFilter(view: View) {
        view.findViewById<CLMLabel>(R.id.grid_point_type_name).setStyle(R.string.styles_label_body3_regular_onPrimary)
        view.findViewById<LinearLayout>(R.id.grid_point_type_view).background = context.getDrawable(R.drawable.background_opening_hours_dark)

    }
    /**
     * Unselected look: a black on-surface label style and the light background drawable.
     */
    private fun unSelectPointsFilter(view: View) {
        view.findViewById<CLMLabel>(R.id.grid_point_type_name).setStyle(R.string.styles_label_body3_regular_onSurface_black)
        view.findViewById<LinearLayout>(R.id.grid_point_type_view).background = context.getDrawable(R.drawable.background_opening_hours_light)
    }

}
