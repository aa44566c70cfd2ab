/*
 * Builds the member transactions filter screen as a list of three rows: a two-item points type
 * grid, a period radio group with optional date fields, and apply/clear buttons. render takes a
 * view state, and the row handlers flip the isActive flags of state.filterPredicate in place
 * rather than building a new state. The points grid finds its entries by their position field, and
 * the period buttons map by index onto entries from index 2 onward. Picked dates and button taps
 * go to the presenter. presenter and dateFormatter are lateinit and set only in inject, so inject
 * must run before any date is picked or button tapped.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.filter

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
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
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
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import java.util.Calendar

class OmvMemberTransactionsFilterScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    OmvHouseholdContract.OmvMemberTransactionsFilterView {

    /**
     * Holds the navigation point tied to this screen's layout resource, so navigation can open the
     * screen without an instance.
     */
    companion object {
        //ENTRY
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_member_transaction_filter_omv)
    }

    /**
     * Resolved in inject from a binding that takes this view and the hosting fragment as a pair.
     */
    override lateinit var presenter: OmvHouseholdContract.OmvMemberTransactionsFilterPresenter
    private lateinit var imageRenderer: ImageRenderer
    /**
     * Resolved by the named binding "OMV_DATE_FORMATTER"; it only formats the text shown in the
     * date fields after a pick.
     */
    private lateinit var dateFormatter: ClmDateFormatter

    override fun init() {
        // The qualified super call runs the contract interface's own init implementation before
        // the toolbar and list setup below.
        super<OmvHouseholdContract.OmvMemberTransactionsFilterView>.init()
        findViewById<CLMToolbar>(R.id.toolbar).setTitle(resources.getString(R.string.transactions_filter_title))
        findViewById<CLMToolbar>(R.id.toolbar).setState(ToolbarContract.State.BACK)
        // These type ids 0, 1 and 2 must match the values returned by getViewTypeForPos and the
        // cases in onCreateView inside render.
        findViewById<CLMListView>(R.id.filters_list_view).setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(0, R.layout.item_filter_points_type),
                Architecture.CLMListView.ViewType(1, R.layout.item_filter_period),
                Architecture.CLMListView.ViewType(2, R.layout.item_filter_buttons)
            )
        )
    }

    override fun inject(fragment: BaseFragment) {
        // The view and fragment pair is the binding argument, so the presenter is created for this
        // exact view and fragment.
        this.presenter = injector(context)
            .with<Pair<OmvHouseholdContract.OmvMemberTransactionsFilterView, Fragment>>(Pair(this, fragment))
            .instance()
        this.imageRenderer = injector(context).with<Fragment>(fragment).instance<ImageRenderer>()
        // Hides the app menu view while this screen is set up.
        injector(context).kodein.instance<MenuContract.View>().hide()
        dateFormatter = injector(context).kodein.instance("OMV_DATE_FORMATTER")
    }

    override fun render(state: OmvHouseholdContract.OmvMemberTransactionsFilterViewState) {
        // Each render call supplies a new Renderable that captures this state object, and every
        // click handler below changes that same object.
        findViewById<CLMListView>(R.id.filters_list_view).render(object : Architecture.CLMListView.Renderable {
            // The row count is fixed at three: points type, period and buttons.
            override val size: Int = 3
            override fun onCreateView(view: View, viewType: Int) {
                when (viewType) {
                    0 -> {
                        // Grid setup happens once per created view rather than on every bind. It
                        // uses two columns and 16dp spacing turned into pixels by screen density,
                        // so a density of 2.0 gives 32px.
                        view.findViewById<CLMListView>(R.id.filter_points_type_grid).apply {
                            setLayout(layoutId = R.layout.item_filter_point_type_item)
                            view.findViewById<CLMListView>(R.id.filter_points_type_grid).setGridColumns(2)
                            view.findViewById<CLMListView>(R.id.filter_points_type_grid).toggleListMode()
                            view.findViewById<CLMListView>(R.id.filter_points_type_grid).addItemDecorator(
                                SpacingItemDecoration(SpacingItemDecoration.SpacingType.BADGES, 16 * this@OmvMemberTransactionsFilterScreen.resources.displayMetrics.density)
                            )
                        }
                    }
                    1 -> {
                        //nothink
                    }
                    2 -> {
                        //nothink
                    }
                    else -> Unit
                }
            }

            // Every position from 2 upward maps to the buttons type, though with size 3 only
            // position 2 occurs.
            override fun getViewTypeForPos(pos: Int): Int {
                return when (pos) {
                    0 -> 0
                    1 -> 1
                    else -> 2
                }
            }

            // Positions outside 0 to 2 fall through the when and bind nothing.
            override fun bindView(view: View, position: Int) {
                when (position) {
                    0 -> renderPointsType(view, state)
                    1 -> renderPeriod(view, state)
                    2 -> renderButtons(view)
                }
            }
        })
    }

    private fun renderPeriod(view: View, state: OmvHouseholdContract.OmvMemberTransactionsFilterViewState) {
        // The label order sets the radio indices: 0 last 30, 1 this year, 2 last 6 months, 3 all
        // history, 4 selected dates. Index i pairs with filterPredicate[2 + i].
        val list = listOf(
            resources.getString(R.string.transactions_filter_period_last_30_label),
            resources.getString(R.string.transactions_filter_period_this_year_label),
            resources.getString(R.string.transactions_filter_period_last_6_months_label),
            resources.getString(R.string.transactions_filter_period_all_history_label),
            resources.getString(R.string.transactions_filter_period_selected_dates_label)
        ).toTypedArray()

        // The radio group is sized to the five labels.
        view.findViewById<OmvRadioGroup>(R.id.radioContent).initRadioButtons(list.size, true, 0)
        view.findViewById<OmvRadioGroup>(R.id.radioContent).initLabels(list)
        // subList(2, size) needs at least two predicates, or it throws. For example, an active
        // filterPredicate[3] checks button 1, "this year".
        state.filterPredicate.subList(2, state.filterPredicate.size).forEachIndexed { i, element ->
            if (element.isActive) {
                view.findViewById<OmvRadioGroup>(R.id.radioContent).setCheckedButton(i)
            } else {
                view.findViewById<OmvRadioGroup>(R.id.radioContent).setUncheckedButton(i)
            }
        }
        view.findViewById<OmvRadioGroup>(R.id.radioContent).listener = object : OmvRadioGroup.CheckedChangeListener {
            override fun onCheckedChanged(radioButton: OmvRadioButton?) {
                if (radioButton != null) {
                    // The checked button is found by its label text. A label that is not in the
                    // list gives -1, and then no period predicate stays active.
                    val pos = list.indexOf(radioButton.getLabel())
                    // At most one period predicate stays active, and unchecking the current button
                    // clears all of them because isChecked is false.
                    state.filterPredicate.subList(2, state.filterPredicate.size).forEachIndexed { i, filter ->
                        filter.isActive = i == pos && radioButton.isChecked()
                    }
                    // Only checking button 4, selected dates, shows the date fields, and any other
                    // change hides them again.
                    if (view.findViewById<OmvRadioGroup>(R.id.radioContent).buttons[4] == radioButton && radioButton.isChecked()) {
                        renderDates(view)
                    } else {
                        view.findViewById<CLMEditText>(R.id.filter_date_from).visibility = View.GONE
                        view.findViewById<CLMEditText>(R.id.filter_date_to).visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Each call builds new dialogs and sets the listeners again; setOnClickListener replaces the
     * earlier one, so handlers do not pile up.
     */
    internal fun renderDates(view: View) {
        view.findViewById<CLMEditText>(R.id.filter_date_from).visibility = View.VISIBLE
        view.findViewById<CLMEditText>(R.id.filter_date_to).visibility = View.VISIBLE
        val fromDateField = view.findViewById<CLMEditText>(R.id.filter_date_from)
        val toDateField = view.findViewById<CLMEditText>(R.id.filter_date_to)
        // TYPE_NULL keeps the soft keyboard from opening, so dates can be entered only through the
        // pickers.
        fromDateField.setInputType(InputType.TYPE_NULL)
        toDateField.setInputType(InputType.TYPE_NULL)
        // One Calendar is shared by both dialogs and starts at the current date. A pick overwrites
        // only year, month and day, so the timestamps sent keep the time of day from when this
        // method ran.
        val newCalendar = Calendar.getInstance()
        val themedContext = ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog)
        val fromDatePickerDialog = CLMDatePickerDialog(
            themedContext,
            com.talronor.clm.mobileapp.member.R.style.CLMDateDialog,
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                newCalendar.set(Calendar.YEAR, year)
                newCalendar.set(Calendar.MONTH, monthOfYear)
                newCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                fromDateField.renderText(dateFormatter.parseAndFormatDate(newCalendar.timeInMillis))
                // The presenter gets epoch millis, and the field shows the formatter's text for
                // the same instant.
                presenter.onDateFromChange(newCalendar.timeInMillis)
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            this.setStyle(CLMDatePickerDialogStyle.PRIMARY)
            this.datePicker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
            this.datePicker.calendarViewShown = false
            // maxDate is taken when the dialog is built and blocks picking any day after today.
            this.datePicker.maxDate = System.currentTimeMillis()
        }
        // The outer field is not focusable in touch mode; taps on the inner editInputText open the
        // picker.
        fromDateField.isFocusableInTouchMode = false
        fromDateField.editInputText.setOnClickListener {
            fromDatePickerDialog.show()
        }
        // The picker also opens when the inner input gains focus by any means, and losing focus
        // does nothing.
        fromDateField.editInputText.setOnFocusChangeListener { _, hasFocus ->
            when (hasFocus) {
                true -> fromDatePickerDialog.show()
                else -> {
                    //nothink
                }
            }
        }
        // This dialog mirrors the from dialog, but writes to the to field and reports through
        // onDateToChange.
        val toDatePickerDialog = CLMDatePickerDialog(
            themedContext,
            com.talronor.clm.mobileapp.member.R.style.CLMDateDialog,
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                newCalendar.set(Calendar.YEAR, year)
                newCalendar.set(Calendar.MONTH, monthOfYear)
                newCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                toDateField.renderText(dateFormatter.parseAndFormatDate(newCalendar.timeInMillis))
                presenter.onDateToChange(newCalendar.timeInMillis)
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            this.setStyle(CLMDatePickerDialogStyle.PRIMARY)
            this.datePicker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
            this.datePicker.calendarViewShown = false
            this.datePicker.maxDate = System.currentTimeMillis()
        }
        toDateField.isFocusableInTouchMode = false
        toDateField.editInputText.setOnClickListener {
            toDatePickerDialog.show()
        }
        toDateField.editInputText.setOnFocusChangeListener { _, hasFocus ->
            when (hasFocus) {
                true -> toDatePickerDialog.show()
                else -> {
                    //nothink
                }
            }
        }
    }

    /**
     * Item 0 is earned and item 1 is burned. Each matches the predicate whose position field
     * equals the item position, not its list index.
     */
    private fun renderPointsType(view: View, state: OmvHouseholdContract.OmvMemberTransactionsFilterViewState) {
        view.findViewById<CLMListView>(R.id.filter_points_type_grid).render(object : Architecture.CLMListView.Renderable {
            override val size: Int = 2

            override fun bindView(itemView: View, position: Int) {
                when (position) {
                    0 -> itemView.findViewById<CLMLabel>(R.id.grid_point_type_name).text = context.getString(R.string.transactions_filter_type_earned_label)
                    1 -> itemView.findViewById<CLMLabel>(R.id.grid_point_type_name).text = context.getString(R.string.transactions_filter_type_burned_label)
                }
                // If no predicate matches, or its isActive is false, the item is drawn unselected.
                if (state.filterPredicate.firstOrNull { it.position == position }?.isActive == true) {
                    selectPointsFilter(itemView)
                } else {
                    unSelectPointsFilter(itemView)
                }
            }

            override fun onItemClick(item: View, position: Int) {
                // A click with no matching predicate does nothing. Otherwise it flips isActive in
                // the shared state and restyles only the clicked item.
                state.filterPredicate.firstOrNull { it.position == position }?.let {
                    val newState = !it.isActive
                    it.isActive = newState
                    if (newState) {
                        selectPointsFilter(item)
                    } else {
                        unSelectPointsFilter(item)
                    }
                }
            }
        })
    }

    private fun renderButtons(view: View) {
        // The selections are already written into the state's predicates, so these handlers pass
        // no arguments to the presenter.
        view.findViewById<CLMButton>(R.id.filer_apply).setOnClickListener {
            presenter.applyFilter()
        }
        view.findViewById<CLMButton>(R.id.filer_clear_filter).setOnClickListener {
            presenter.clearAllFilter()
        }
    }

    /**
     * Selected look: onPrimary label style on the dark background.
     */
    private fun selectPointsFilter(view: View) {
        view.findViewById<CLMLabel>(
            R.id.grid_point_type_name
        ).setStyle(R.string.styles_label_body3_regular_onPrimary)
        view.findViewById<LinearLayout>(R.id.grid_point_type_view)
            .background = context.getDrawable(R.drawable.background_opening_hours_dark)
    }

    /**
     * Unselected look: black onSurface label style on the light background, the reverse of
     * selectPointsFilter.
     */
    private fun unSelectPointsFilter(view: View) {
        view.findViewById<CLMLabel>(
            R.id.grid_point_type_name
        ).setStyle(R.string.styles_label_body3_regular_onSurface_black)
        view.findViewById<LinearLayout>(R.id.grid_point_type_view)
            .background = context.getDrawable(R.drawable.background_opening_hours_light)
    }
}
