/*
 * Builds a filter screen as a custom linear layout and keeps it in step with presenter states.
 * inject must run first: it takes the presenter, date formatter and search threshold from the
 * injector, wires the toolbar and show button, registers one row layout per filter kind and draws
 * the list. The presenter then pushes states into render, which stores the filter data views,
 * updates the count on the show button and redraws the rows when new data or a reset arrives. Each
 * row is bound by a logic method chosen from the runtime type of its data view. Those methods
 * write the user's choices straight into the shared data view objects and call the presenter to
 * refresh the count. Helper methods supply button styling, search filtering, keyboard hiding and
 * scrolling to the row renderers and listeners.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import com.talronor.clm.mobileapp.core.presentation.filter.ClearFocusKeyImeListener
import com.talronor.clm.mobileapp.core.presentation.filter.EqualListClickParentTree
import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.data.model.ListItemData
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.CLMNonScrollExpandableListView
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.adapter.ListAdapter
import com.talronor.clm.mobileapp.core.presentation.filter.FilterParseList
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.getLocalString
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMLinearLayout
import com.talronor.clm.mobileapp.core.util.components.CLMRangeSeekbar
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.styles.CLMButtonStyles
import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements the filter view contract. Its state lives in filterDataViews, which the row methods
 * change in place, and in the presenter set by inject. The JvmOverloads constructor provides the
 * usual view constructors, so the layout can be inflated from XML.
 */
open class OmvRewardsFilterScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CLMLinearLayout(context, attrs, defStyleAttr), FilterContract.FilterView {

    companion object {
        /**
         * Navigation point tied to the screen_filter_omv layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_filter_omv)
    }

    /**
     * Set in inject. The date row listeners format picked dates with it, so they must not run
     * before inject.
     */
    private lateinit var dateFormatter: ClmDateFormatter

    /**
     * Obtained in inject from the injector, which is bound to this view and its fragment. Every
     * click handler here calls into it.
     */
    override lateinit var presenter: FilterContract.FilterPresenter
    private var sort: CLMSortPredicate = CLMSortPredicate()
    /**
     * Data views behind the rows, in display order. render replaces the whole list and nothing
     * here edits it as a list, but the row handlers change each element in place. It is protected
     * so subclasses that override the row methods can read it.
     */
    protected var filterDataViews: List<CLMFilterPredicate.FilterDataViewInterface> = emptyList()
    /**
     * Minimum number of options a choice row needs before its search field is shown. Int.MAX_VALUE
     * keeps search hidden until inject loads the configured value. With a value of 8, a row of 10
     * options shows search and a row of 5 does not.
     */
    private var filterSearchVisibleFrom = Int.MAX_VALUE

    /**
     * Called by the presenter with each new state. Rows are redrawn only when the state brings
     * more data views than are held now, or when it is a reset. Any other state only refreshes the
     * show button text.
     */
    override fun render(state: FilterContract.FilterViewState) {
        var isFirstTime = false

        // A larger list counts as new data, so the first non-empty state after the initial empty
        // list always passes. A state of equal or smaller size is ignored here.
        if (state.filterDataViews != null && state.filterDataViews!!.size > filterDataViews.size) {
            filterDataViews = state.filterDataViews!!
            isFirstTime = true
        }

        // With an amount the label gains a count suffix, so an amount of 12 gives the localised
        // label followed by " (12)". Without an amount the bare label is shown.
        if (state.amount != null) {
            findViewById<CLMButton>(R.id.show).text = context.getLocalString(
                R.string.rewards_filter_show_button,
                state.langCode
            ) + " (${state.amount})"
        } else {
            findViewById<CLMButton>(R.id.show).text = context.getLocalString(
                R.string.rewards_filter_show_button,
                state.langCode
            )
        }

        if (isFirstTime) {
            renderFilter(state.isReset, state.langCode)
        }

        // A reset takes the state's list whatever its size, so state.filterDataViews must be
        // non-null here. If a state is both new and a reset, renderFilter runs twice, the second
        // time with isReset true.
        if (state.isReset) {
            filterDataViews = state.filterDataViews!!
            // Clearing the amount here, and isReset afterwards, on the state object itself stops a
            // later render of the same state from repeating the reset or showing the old count.
            state.amount = null

            renderFilter(state.isReset,state.langCode)

            state.isReset = false
        }
    }

    /**
     * Must run before any state arrives. It sets the lateinit presenter and dateFormatter, wires
     * the toolbar and show button, and registers the row view types before the first renderFilter
     * call.
     */
    override fun inject(fragment: BaseFragment) {
        context.injector().with(
            Pair<FilterContract.FilterView, androidx.fragment.app.Fragment>(this, fragment)
        ).instance<FilterContract.FilterPresenter>().apply { presenter = this }

        context.injector().instance<ClmDateFormatter>().apply { dateFormatter = this  }
        // Read by name from the injector. Until this line runs, filterSearchVisibleFrom keeps
        // Int.MAX_VALUE.
        context.injector().instance<Int>("filterSearchVisibleFrom").let { filterSearchVisibleFrom = it }

        findViewById<CLMButton>(R.id.show).setOnClickListener {
            presenter.showFilter()
        }
        val filterToolbar = findViewById<CLMToolbar>(R.id.filter_toolbar)
        filterToolbar.findViewById<CLMTintableImageView>(R.id.back).setOnClickListener {
            presenter.dismiss()
        }
        // The toolbar's right custom button is the clear control. It asks the presenter to reset
        // the current filter, which can come back here as a state with isReset set.
        filterToolbar.setOnRightCustomButtonClick {
            presenter.resetCurrentFilter()
        }
        filterToolbar.setStyleCustomButton(CLMButtonStyles.BUTTON_BORDERLESS_WHITE)
        filterToolbar.setCustomButton(context.resources.getString(R.string.rewards_filter_clear_button))
        val toolbarView: ToolbarContract.View = filterToolbar
        toolbarView.setTitle(context.getString(R.string.rewards_filter_label))
        // View types are registered before the first render, so the list has a layout for every
        // nonzero type that getViewTypeForPos returns.
        initListFilter()
        // Draws with the defaults, isReset false and no language code, using whatever
        // filterDataViews holds at this point.
        renderFilter()
    }

    /**
     * Maps each item type constant to its row layout. Single and multi choice rows share
     * filter_equal_item, so both bind against the same view ids. The method is open so subclasses
     * can add or swap layouts.
     */
    open fun initListFilter() {

        findViewById<CLMListView>(R.id.list).setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(
                    FilterContract.ITEM_TYPE_SORT,
                    R.layout.sort_item
                ),
                Architecture.CLMListView.ViewType(
                    FilterContract.ITEM_TYPE_FILTER_SINGLE_CHOICE,
                    R.layout.filter_equal_item
                ),
                Architecture.CLMListView.ViewType(
                    FilterContract.ITEM_TYPE_FILTER_MULTI_CHOICE,
                    R.layout.filter_equal_item
                ),
                Architecture.CLMListView.ViewType(
                    FilterContract.ITEM_TYPE_LABEL_EQUAL_LIST_VIEW,
                    R.layout.filter_expand_list_item
                ),
                Architecture.CLMListView.ViewType(
                    FilterContract.ITEM_TYPE_FILTER_RANGE,
                    R.layout.filter_range_item
                ),
                Architecture.CLMListView.ViewType(
                    FilterContract.ITEM_TYPE_FILTER_DATE_RANGE,
                    R.layout.filter_range_date_item
                ),
                Architecture.CLMListView.ViewType(
                    FilterContract.ITEM_TYPE_FILTER_MULTI_RANGE,
                    R.layout.filter_multi_range_item
                )
            )
        )
    }

    /**
     * Gives the outer list a renderable over filterDataViews. isReset and langCode are captured
     * here and passed to every row bound from this renderable.
     */
    open fun renderFilter(isReset: Boolean = false, langCode: String? = null) {
        findViewById<CLMListView>(R.id.list).render(object : Architecture.CLMListView.Renderable {
            // Size is taken once, when the renderable is created
            override val size: Int = filterDataViews.size

            // Reads the current filterDataViews on each bind and casts the element to the type
            // that matches its view type. A position whose type is 0 falls through every branch
            // and is left unbound.
            override fun bindView(view: View, mainPosition: Int) {
                val viewType = getViewTypeForPos(mainPosition)

                when (viewType) {
                    FilterContract.ITEM_TYPE_SORT -> {
                        logicItemTypeSort(view, filterDataViews[mainPosition] as CLMFilterPredicate.SortDataView, langCode)
                    }
                    FilterContract.ITEM_TYPE_FILTER_SINGLE_CHOICE -> {
                        logicSingleChoiceFilter(view, filterDataViews[mainPosition] as CLMFilterPredicate.SingleChoiceFilterDataView,langCode)
                    }
                    FilterContract.ITEM_TYPE_FILTER_MULTI_CHOICE -> {
                        logicItemTypeInFilter(view, filterDataViews[mainPosition] as CLMFilterPredicate.MultiChoiceFilterDataViewInterface,langCode)
                    }
                    FilterContract.ITEM_TYPE_FILTER_RANGE -> {
                        logicItemTypeRangeFilter(view, filterDataViews[mainPosition] as CLMFilterPredicate.RangeFilterDataView<*>,langCode)
                    }
                    FilterContract.ITEM_TYPE_LABEL_EQUAL_LIST_VIEW -> {
                        logicItemTypeEqualListFilter(view, filterDataViews[mainPosition] as CLMFilterPredicate.MultiChoiceExpandFilterDataView,isReset,langCode)
                    }
                    FilterContract.ITEM_TYPE_FILTER_DATE_RANGE -> {
                        logicItemTypeRangeFilterDate(view, filterDataViews[mainPosition] as CLMFilterPredicate.RangeDateFilterDataView,langCode,isReset)
                    }
                    FilterContract.ITEM_TYPE_FILTER_MULTI_RANGE -> {
                        logicMultiRangeFilter(view, filterDataViews[mainPosition] as CLMFilterPredicate.MultiRangeFilterDataView,langCode)
                    }
                }
            }

            // The first matching branch wins, so a class that passes two checks gets the earlier
            // type. MultiChoiceFilterDataView and MultiChoiceFilterAndDataView both map to the
            // multi choice type and are bound through their shared interface. Unknown kinds and an
            // empty list yield 0.
            override fun getViewTypeForPos(position: Int): Int {
                return when {
                    filterDataViews.isNotEmpty() -> {
                        when (filterDataViews[position]) {
                            is CLMFilterPredicate.SortDataView -> FilterContract.ITEM_TYPE_SORT
                            is CLMFilterPredicate.RangeFilterDataView<*> -> FilterContract.ITEM_TYPE_FILTER_RANGE
                            is CLMFilterPredicate.SingleChoiceFilterDataView -> FilterContract.ITEM_TYPE_FILTER_SINGLE_CHOICE
                            is CLMFilterPredicate.MultiChoiceFilterDataView -> FilterContract.ITEM_TYPE_FILTER_MULTI_CHOICE
                            is CLMFilterPredicate.MultiChoiceFilterAndDataView -> FilterContract.ITEM_TYPE_FILTER_MULTI_CHOICE
                            is CLMFilterPredicate.MultiChoiceExpandFilterDataView -> FilterContract.ITEM_TYPE_LABEL_EQUAL_LIST_VIEW
                            is CLMFilterPredicate.RangeDateFilterDataView -> FilterContract.ITEM_TYPE_FILTER_DATE_RANGE
                            is CLMFilterPredicate.MultiRangeFilterDataView -> FilterContract.ITEM_TYPE_FILTER_MULTI_RANGE
                            else -> 0
                        }
                    }
                    else -> 0
                }
            }
        })
    }

    /**
     * Binds one date range row. Two picker dialogs write minValue and maxValue on the data view,
     * and each pick or clear tightens or loosens the other picker's bounds. maxRangeTo is the
     * ceiling for both pickers, startMinValue the floor for both, and the picked dates add their
     * own bounds. Example: with minValue on 10 March and no startMinValue, the To picker cannot go
     * before 10 March, and picking 20 March as the end then stops the From picker after 20 March.
     */
    private fun logicItemTypeRangeFilterDate(view: View, rangeFilterDataView: CLMFilterPredicate.RangeDateFilterDataView, langCode: String?, isReset: Boolean) {
        // Both calendars start at the current time. calendarTo only holds the shown end date,
        // while calendarFrom also supplies the pickers' initial date.
        val calendarFrom = Calendar.getInstance()
        val calendarTo = Calendar.getInstance()

        if (rangeFilterDataView.labelResourceId != null) {
            view.findViewById<CLMLabel>(R.id.titleLabel).text = context.getString(rangeFilterDataView.labelResourceId!!)
        }

        val fromDate = view.findViewById<CLMButton>(R.id.fromDate)
        val toDate = view.findViewById<CLMButton>(R.id.toDate)
        val clearFromDate = view.findViewById<CLMTintableImageView>(R.id.clearFromDate)
        val clearToDate = view.findViewById<CLMTintableImageView>(R.id.clearToDate)
        // Declared before the listeners because each listener refers to the other dialog. The
        // lambdas capture the variables, so by the time a date is picked they see the dialogs
        // assigned below.
        var datePickerDialogFrom: CLMDatePickerDialog? = null
        var datePickerDialogTo: CLMDatePickerDialog? = null

        // A picked start date becomes minValue and the To picker's floor. If minRangeFrom is set,
        // that fixed floor is used instead.
        val dateSetListenerFrom = DatePickerDialog.OnDateSetListener { _, mYear, mMonth, mDay ->
            calendarFrom.set(Calendar.YEAR, mYear)
            calendarFrom.set(Calendar.MONTH, mMonth)
            calendarFrom.set(Calendar.DAY_OF_MONTH, mDay)
            // Only year, month and day are set, so the stored date keeps whatever time of day
            // calendarFrom held.
            rangeFilterDataView.minValue = calendarFrom.time
            fromDate.text =
                context.getString(R.string.labels_cma_core_filter_fromDate) + " " + dateFormatter.formatDate(
                    calendarFrom.time
                )
            if (rangeFilterDataView.minRangeFrom != null) {
                datePickerDialogTo?.datePicker?.minDate = rangeFilterDataView.minRangeFrom!!.time
            } else {
                datePickerDialogTo?.datePicker?.minDate = rangeFilterDataView.minValue!!.time
            }
            clearFromDate.visibility = View.VISIBLE
            // Each pick asks the presenter to recount, so the show button total follows the new
            // range.
            presenter.refreshAmountButton()
        }

        // Both pickers share one calendar for the picked values
        val dateSetListenerTo = DatePickerDialog.OnDateSetListener { _, mYear, mMonth, mDay ->
            calendarFrom.set(Calendar.YEAR, mYear)
            calendarFrom.set(Calendar.MONTH, mMonth)
            calendarFrom.set(Calendar.DAY_OF_MONTH, mDay)
            rangeFilterDataView.maxValue = calendarFrom.time
            toDate.text =
                context.getString(R.string.labels_cma_core_filter_toDate) + " " + dateFormatter.formatDate(
                    calendarFrom.time
                )
            // The picked end caps the From picker, so a start later than the end cannot be chosen.
            datePickerDialogFrom?.datePicker?.maxDate = rangeFilterDataView.maxValue!!.time

            clearToDate.visibility = View.VISIBLE
            presenter.refreshAmountButton()
        }

        // Both dialogs are built from calendarFrom before it is moved to minValue further down, so
        // they open on the current date.
        datePickerDialogFrom = CLMDatePickerDialog(
            context,
            R.style.CLMDateDialog,
            dateSetListenerFrom,
            calendarFrom.get(Calendar.YEAR),
            calendarFrom.get(Calendar.MONTH),
            calendarFrom.get(Calendar.DAY_OF_MONTH)
        )

        datePickerDialogTo = CLMDatePickerDialog(
            context,
            R.style.CLMDateDialog,
            dateSetListenerTo,
            calendarFrom.get(Calendar.YEAR),
            calendarFrom.get(Calendar.MONTH),
            calendarFrom.get(Calendar.DAY_OF_MONTH)
        )

        // maxRangeTo is the hard ceiling for both pickers. A picked end can later lower the From
        // picker's ceiling further.
        if (rangeFilterDataView.maxRangeTo != null) {
            datePickerDialogTo?.datePicker?.maxDate = rangeFilterDataView.maxRangeTo!!.time
        }

        if (rangeFilterDataView.maxRangeTo != null) {
            datePickerDialogFrom?.datePicker?.maxDate = rangeFilterDataView.maxRangeTo!!.time
        }

        // startMinValue floors both pickers here as well, before the stored-date branches below.
        if (rangeFilterDataView.startMinValue != null) {
            datePickerDialogFrom?.datePicker?.minDate = rangeFilterDataView.startMinValue!!.time
            datePickerDialogTo?.datePicker?.minDate = rangeFilterDataView.startMinValue!!.time
        }

        // Both dialogs hide the calendar view and use the primary style with transparent dividers.
        // The row buttons only show the dialogs built above, so bounds set by the listeners carry
        // over between openings within one bind.
        datePickerDialogFrom?.datePicker?.calendarViewShown = false
        datePickerDialogFrom?.setStyle(CLMDatePickerDialogStyle.PRIMARY)
        datePickerDialogFrom?.setAllDividerColor(R.string.styles_color_transparent)
        view.findViewById<CLMButton>(R.id.fromDate).setOnClickListener {
            datePickerDialogFrom?.show()
        }

        datePickerDialogTo?.datePicker?.calendarViewShown = false
        datePickerDialogTo?.setStyle(CLMDatePickerDialogStyle.PRIMARY)
        datePickerDialogTo?.setAllDividerColor(R.string.styles_color_transparent)
        view.findViewById<CLMButton>(R.id.toDate).setOnClickListener {
            datePickerDialogTo?.show()
        }

        // A stored end date is shown with its clear icon and caps the From picker.
        if (rangeFilterDataView.maxValue != null) {
            calendarTo.time = rangeFilterDataView.maxValue
            datePickerDialogFrom?.datePicker?.maxDate = rangeFilterDataView.maxValue!!.time
            toDate.text =
                context.getLocalString(R.string.labels_cma_core_filter_toDate, langCode) + " " + dateFormatter.formatDate(
                    calendarTo.time
                )
            clearToDate.visibility = View.VISIBLE
        } else {
            toDate.text = context.getLocalString(R.string.labels_cma_core_filter_toDate, langCode)
            clearToDate.visibility = View.GONE
        }

        // An existing start date is shown, becomes the end picker's floor, and moves
        // calendarFrom to it.
        if (rangeFilterDataView.minValue != null) {
            calendarFrom.time = rangeFilterDataView.minValue
            datePickerDialogTo?.datePicker?.minDate = rangeFilterDataView.minValue!!.time
            fromDate.text =
                context.getLocalString(R.string.labels_cma_core_filter_fromDate, langCode) + " " + dateFormatter.formatDate(
                    calendarFrom.time
                )

            clearFromDate.visibility = View.VISIBLE
        } else {
            fromDate.text = context.getLocalString(R.string.labels_cma_core_filter_fromDate, langCode)
            clearFromDate.visibility = View.GONE
        }

        // On reset, only the labels and clear icons return to their empty look, and the
        // startMinValue floor is put back. minValue and maxValue on the data view are not written
        // here, and the bounds taken from them above stay on the dialogs.
        if (isReset) {
            fromDate.text = context.getLocalString(R.string.labels_cma_core_filter_fromDate, langCode)
            toDate.text = context.getLocalString(R.string.labels_cma_core_filter_toDate, langCode)
            clearFromDate.visibility = View.GONE
            clearToDate.visibility = View.GONE

            if (rangeFilterDataView.startMinValue != null) {
                datePickerDialogFrom?.datePicker?.minDate = rangeFilterDataView.startMinValue!!.time
                datePickerDialogTo?.datePicker?.minDate = rangeFilterDataView.startMinValue!!.time
            }
        }

        // Clearing the end sets maxValue to null, resets calendarTo and the label, hides the icon
        // and recounts. The startMinValue floor is then put back on both pickers.
        view.findViewById<CLMTintableImageView>(R.id.clearToDate).setOnClickListener {
            rangeFilterDataView.maxValue = null
            toDate.text = context.getLocalString(R.string.labels_cma_core_filter_toDate, langCode)
            calendarTo.time = Date()
            it.visibility = View.GONE
            // After the end date is cleared, the start date is capped as the To picker is.
            datePickerDialogFrom?.datePicker?.maxDate = datePickerDialogTo!!.datePicker.maxDate
            presenter.refreshAmountButton()

            if (rangeFilterDataView.startMinValue != null) {
                datePickerDialogFrom?.datePicker?.minDate = rangeFilterDataView.startMinValue!!.time
                datePickerDialogTo?.datePicker?.minDate = rangeFilterDataView.startMinValue!!.time
            }
        }

        // Clearing the start sets the To picker's minDate back to minRangeFrom or the From picker's.
        view.findViewById<CLMTintableImageView>(R.id.clearFromDate).setOnClickListener {
            rangeFilterDataView.minValue = null
            fromDate.text = context.getLocalString(R.string.labels_cma_core_filter_fromDate, langCode)
            calendarFrom.time = Date()
            it.visibility = View.GONE
            // If minRangeFrom is null, the To picker takes the From picker's current floor, which
            // is startMinValue when that is set.
            datePickerDialogTo?.datePicker?.minDate = rangeFilterDataView.minRangeFrom?.time ?: datePickerDialogFrom!!.datePicker.minDate
            presenter.refreshAmountButton()

            if (rangeFilterDataView.startMinValue != null) {
                datePickerDialogFrom?.datePicker?.minDate = rangeFilterDataView.startMinValue!!.time
                datePickerDialogTo?.datePicker?.minDate = rangeFilterDataView.startMinValue!!.time
            }
        }

        // startMinValue is applied again last so that, when set, it overrides the To picker's
        // minDate taken from minValue above and stays the floor for both pickers.
        if (rangeFilterDataView.startMinValue != null) {
            datePickerDialogFrom?.datePicker?.minDate = rangeFilterDataView.startMinValue!!.time
            datePickerDialogTo?.datePicker?.minDate = rangeFilterDataView.startMinValue!!.time
        }
    }

    /**
     * Binds a single choice row. The title comes from a localised resource when labelResourceId is
     * set, otherwise from labelText, and SingleChoiceFilterRenderer draws the options list. The
     * search field appears only when the option count reaches filterSearchVisibleFrom. Below that
     * count its visibility is left as the layout sets it, though it is still passed to the
     * renderer.
     */
    open fun logicSingleChoiceFilter(
        view: View,
        typesFilterView: CLMFilterPredicate.SingleChoiceFilterDataView,
        langCode: String?
    ) {
        view.findViewById<CLMLabel>(R.id.titleLabel).text = if (typesFilterView.labelResourceId != null) {
            context.getLocalString(typesFilterView.labelResourceId!!, langCode)
        } else {
            typesFilterView.labelText
        }

        val list = view.findViewById<CLMListView>(R.id.list)
        with(list) {
            setLayout(R.layout.item_sort_list)
            changeLayoutManagerToLinear(0)
        }

        val searchView = view.findViewById<CLMEditText>(R.id.searchEditText)
        if (typesFilterView.itemList.size >= filterSearchVisibleFrom) {
            with(searchView) {
                visibility = View.VISIBLE
                // displayedItemList is rebuilt from the saved searchText before the listener is
                // attached. A rebound row therefore shows only the options whose labelText matches
                // the earlier search, ignoring case.
                typesFilterView.displayedItemList = filterItemList(typesFilterView.itemList, typesFilterView.searchText)
                clearFocusAfterKeycodeBack(this)
                // When the field gains focus, the scroll view moves so that the bottom of this
                // row's filterEqual container lines up with the bottom of the visible area.
                editInputText.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        scrollToFilterBottom(view.findViewById<View>(R.id.filterEqual) as LinearLayout)
                    }
                }
                setTextListenerWithBlank(
                    SingleChoiceFilterSearchListener(
                        typesFilterView,
                        this@OmvRewardsFilterScreen,
                        list,
                        langCode,
                        this
                    )
                )
                // Puts the saved search text back into the field after the listener is attached.
                setText(typesFilterView.searchText)
            }
        }

        list.render(
            SingleChoiceFilterRenderer(
                typesFilterView,
                this,
                langCode,
                searchView,
                list
            )
        )
    }

    /**
     * Binds the sort row. Its options go into the inner list, drawn by SortFilterRenderer with
     * this screen for callbacks. No title or search field is set here.
     */
    open fun logicItemTypeSort(
        view: View,
        sortDataView: CLMFilterPredicate.SortDataView,
        langCode: String? = null
    ) {
        val list = view.findViewById<CLMListView>(R.id.list)
        with(list) {
            setLayout(R.layout.item_sort_list)
            changeLayoutManagerToLinear(0)
        }

        list.render(SortFilterRenderer(sortDataView, this, langCode, list))
    }

    /**
     * Follows the same flow as logicSingleChoiceFilter for rows behind the multi choice interface.
     * It uses MultiChoiceFilterSearchListener for search and MultiChoiceFilterRenderer for
     * drawing.
     */
    open fun logicItemTypeInFilter(
        view: View,
        typesFilterView: CLMFilterPredicate.MultiChoiceFilterDataViewInterface,
        langCode: String?
    ) {
        view.findViewById<CLMLabel>(R.id.titleLabel).text = if (typesFilterView.labelResourceId != null) {
            context.getLocalString(typesFilterView.labelResourceId!!, langCode)
        } else {
            typesFilterView.labelText
        }
        val list = view.findViewById<CLMListView>(R.id.list)
        with(list) {

            setLayout(R.layout.item_sort_list)
            changeLayoutManagerToLinear(0)
        }

        val searchView = view.findViewById<CLMEditText>(R.id.searchEditText)
        if (typesFilterView.itemList.size >= filterSearchVisibleFrom) {
            with(searchView) {
                visibility = View.VISIBLE
                typesFilterView.displayedItemList = filterItemList(typesFilterView.itemList, typesFilterView.searchText)
                clearFocusAfterKeycodeBack(this)
                editInputText.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        scrollToFilterBottom(view.findViewById<View>(R.id.filterEqual) as LinearLayout)
                    }
                }
                setTextListenerWithBlank(
                    MultiChoiceFilterSearchListener(
                        typesFilterView,
                        this@OmvRewardsFilterScreen,
                        list,
                        langCode,
                        this
                    )
                )
                setText(typesFilterView.searchText)
            }
        }

        list.render(
            MultiChoiceFilterRenderer(
                typesFilterView,
                this,
                langCode,
                searchView,
                list
            )
        )
    }

    /**
     * Chooses the seekbar setup from the runtime type of startNumberValue, and the casts that
     * follow rely on that check. If startNumberValue is null or another number type, neither
     * branch runs and the seekbar is left as it was.
     */
    open fun logicItemTypeRangeFilter(
        view: View,
        typesFilterView: CLMFilterPredicate.RangeFilterDataView<*>,
        langCode: String?
    ) {
        if (typesFilterView.startNumberValue is Int) {
            view.findViewById<CLMRangeSeekbar>(R.id.rangeSeekbar).also {
                setIntRangeSeekbar(
                    typesFilterView as CLMFilterPredicate.RangeFilterDataView<Int>,
                    it,
                    view.findViewById<CLMLabel>(R.id.startPoint),
                    view.findViewById<CLMLabel>(R.id.endPoint),
                    view.findViewById<View>(R.id.myBalance)
                )
            }
        } else if (typesFilterView.startNumberValue is Double) {
            view.findViewById<CLMRangeSeekbar>(R.id.rangeSeekbar).also {
                setDoubleRangeSeekbar(
                    typesFilterView as CLMFilterPredicate.RangeFilterDataView<Double>,
                    it,
                    view.findViewById<CLMLabel>(R.id.startPoint),
                    view.findViewById<CLMLabel>(R.id.endPoint),
                    view.findViewById<View>(R.id.myBalance)
                )
            }
        }
    }

    /**
     * Binds the expandable category row. The options are placed under a root item labelled with
     * the all categories string. A new adapter is built only when the list has none yet or on
     * reset; otherwise the existing adapter and its expansion state are kept.
     */
    open fun logicItemTypeEqualListFilter(
        view: View,
        typesFilterView: CLMFilterPredicate.MultiChoiceExpandFilterDataView,
        isReset: Boolean,
        langCode: String?
    ) {
        val listParse: FilterParseList = FilterParseList()
        view.findViewById<CLMLabel>(R.id.header).text = typesFilterView.labelText
        val rootItem = listParse.addedSubList(
            ListItemData(
                name = context.getString(R.string.rewards_filter_all_categories_filter_label)
            ), typesFilterView.itemList
        )

        val expandableListView = view.findViewById<CLMNonScrollExpandableListView>(R.id.expandList)
        val adapter = expandableListView.expandableListAdapter

        if (adapter == null || isReset) {
            // Top level groups that hold a checked option at any depth are recorded by index and
            // handed to the click handler. For example, a group with one checked child contributes
            // its index.
            val expandedGroups = arrayListOf<Int>()
            rootItem.subList.forEachIndexed { index, item ->
                if (isChecked(item)) {
                    expandedGroups.add(index)
                }
            }
            val listAdapter = ListAdapter(
                context,
                rootItem,
                0,
                null,
                rootItem,
                typesFilterView,
                presenter,
                expandableListView
            )
            val weakAdapter = WeakReference(listAdapter).get()
            weakAdapter?.onClickParentTree = EqualListClickParentTree(expandableListView, expandedGroups)
            expandableListView.setAdapter(weakAdapter)
        }
    }

    /**
     * Binds a multi range row: a list of options plus a nested list of range rows for the first
     * checked option. The nested list starts hidden and is shown only when that option has range
     * filters.
     */
    open fun logicMultiRangeFilter(
        view: View,
        typesFilterView: CLMFilterPredicate.MultiRangeFilterDataView,
        langCode: String?
    ) {
        view.findViewById<CLMLabel>(R.id.titleLabel).text = if (typesFilterView.labelResourceId != null) {
            context.getLocalString(typesFilterView.labelResourceId!!, langCode)
        } else {
            typesFilterView.labelText
        }
        val list = view.findViewById<CLMListView>(R.id.list)
        with(list) {
            setLayout(R.layout.item_sort_list)
            changeLayoutManagerToLinear(0)
        }

        val rangeFiltersView = view.findViewById<CLMListView>(R.id.rangeFiltersList)
        rangeFiltersView.setLayout(R.layout.filter_range_item)
        rangeFiltersView.visibility = View.GONE

        val searchView = view.findViewById<CLMEditText>(R.id.searchEditText)
        if (typesFilterView.itemList.size >= filterSearchVisibleFrom) {

            with(searchView) {
                visibility = View.VISIBLE
                // Unlike the other choice rows, the initial filtering here uses the text already
                // in the field rather than the saved searchText, which is put into the field
                // afterwards.
                typesFilterView.displayedItemList = filterItemList(typesFilterView.itemList, text)
                clearFocusAfterKeycodeBack(this)

                editInputText.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        scrollToFilterBottom(view.findViewById<View>(R.id.filterEqual) as LinearLayout)
                    }
                }
                setTextListenerWithBlank(
                    SearchTextListener(
                        typesFilterView,
                        this@OmvRewardsFilterScreen,
                        this,
                        list,
                        langCode,
                        rangeFiltersView
                    )
                )
                setText(typesFilterView.searchText)
            }
        }

        // Only the first checked option's range filters are drawn. If no option is checked, the
        // nested list stays hidden.
        typesFilterView.itemList.firstOrNull { it.isChecked }?.let {
            rangeFiltersView.render(
                RangeFilterRenderable(
                    it,
                    this,
                    langCode
                )
            )
            rangeFiltersView.notifyDataSetChanged()
            rangeFiltersView.visibility = if (it.rangeFilterList.isEmpty()) View.GONE else View.VISIBLE
        }

        // HorizontalFilterRenderable receives the nested range list along with the search field
        // and the options list.
        list.render(
            HorizontalFilterRenderable(
                typesFilterView,
                this,
                langCode,
                searchView,
                rangeFiltersView,
                list
            )
        )
    }

    //region SUPPORT METHODS
    internal fun setButtonProperties(
        btn: CLMButton,
        filterSingleItem: CLMFilterPredicate.FilterDataViewSingleItemInterface,
        onClickListener: View.OnClickListener,
        langCode: String?
    ) {
        // Used by the row renderers to draw one option button. The label comes from the localised
        // resource when labelResourceId is set, otherwise from labelText. Checked options get the
        // outlined secondary style and unchecked ones its disabled variant, and the click listener
        // is attached in both cases.
        btn.text = if (filterSingleItem.labelResourceId != null) {
            context.getLocalString(filterSingleItem.labelResourceId!!, langCode)
        } else {
            filterSingleItem.labelText
        }
        if (filterSingleItem.isChecked) {
            btn.setStyle(CLMButtonStyles.BUTTON_VARIANT_OUTLINED_SECONDARY)
        } else {
            btn.setStyle(CLMButtonStyles.BUTTON_VARIANT_OUTLINED_SECONDARY_DISABLED)
        }
        btn.setOnClickListener(onClickListener)
    }

    /**
     * Loads an integer range into the seekbar. The change listener is removed first and attached
     * only at the end, so no listener is present while the values below are applied. A missing
     * endNumberValue puts the upper thumb at maxNumberValue: start 0, no end and max 5000 give
     * thumbs at 0 and 5000 with labels formatted from those numbers. startNumberValue and
     * maxNumberValue must be non-null.
     */
    private fun setIntRangeSeekbar(
        rangeFilter: CLMFilterPredicate.RangeFilterDataView<Int>,
        rangeSeekbarView: CLMRangeSeekbar,
        startView: CLMLabel,
        endView: CLMLabel,
        myBalanceView: View
    ) {
        rangeSeekbarView.removeRangeSeekbarChangeListener()

        if (rangeFilter.endNumberValue != null) {
            rangeSeekbarView.setMinStartValue(rangeFilter.startNumberValue!!).setMaxStartValue(rangeFilter.endNumberValue!!).setMaxValue(rangeFilter.maxNumberValue!!).apply()
            startView.text = context.getString(R.string.rewards_filter_points_value, rangeFilter.startNumberValue!!.toString())
            endView.text = context.getString(R.string.rewards_filter_points_value, rangeFilter.endNumberValue.toString())
        } else {
            rangeSeekbarView.setMinStartValue(rangeFilter.startNumberValue!!).setMaxStartValue(rangeFilter.maxNumberValue!!).setMaxValue(rangeFilter.maxNumberValue!!).apply()
            startView.text = context.getString(R.string.rewards_filter_points_value, rangeFilter.startNumberValue!!.toString())
            endView.text = context.getString(R.string.rewards_filter_points_value, rangeFilter.maxNumberValue!!.toString())
        }
        rangeSeekbarView.setOnRangeSeekbarChangeListener(IntRangeSeekbarListener(endView, this, startView, rangeFilter))
    }

    /**
     * Works like setIntRangeSeekbar for doubles, converted to Float for the seekbar. It adds the
     * balance shortcut when showBalance is set.
     */
    private fun setDoubleRangeSeekbar(
        rangeFilter: CLMFilterPredicate.RangeFilterDataView<Double>,
        rangeSeekbarView: CLMRangeSeekbar,
        startView: CLMLabel,
        endView: CLMLabel,
        myBalanceView: View
    ) {
        rangeSeekbarView.removeRangeSeekbarChangeListener()

        if (rangeFilter.endNumberValue != null) {
            rangeSeekbarView.setMinStartValue(rangeFilter.startNumberValue!!.toFloat()).setMaxStartValue(rangeFilter.endNumberValue!!.toFloat()).setMaxValue(rangeFilter.maxNumberValue!!.toFloat()).apply()
            startView.text = context.getString(R.string.rewards_filter_points_value, rangeFilter.startNumberValue!!.toString())
            endView.text = context.getString(R.string.rewards_filter_points_value, rangeFilter.endNumberValue.toString())
        } else {
            rangeSeekbarView.setMinStartValue(rangeFilter.startNumberValue!!.toFloat()).setMaxStartValue(rangeFilter.maxNumberValue!!.toFloat()).setMaxValue(rangeFilter.maxNumberValue!!.toFloat()).apply()
            startView.text = context.getString(R.string.rewards_filter_points_value, rangeFilter.startNumberValue!!.toString())
            endView.text = context.getString(R.string.rewards_filter_points_value, rangeFilter.maxNumberValue!!.toString())
        }
        if (rangeFilter.showBalance) {
            with(myBalanceView) {
                visibility = View.VISIBLE
                setOnClickListener {
                    // The balance shortcut moves the thumbs to 0 and defaultNumberValue, capped at
                    // the seekbar's max. A default of 1200 with a max of 1000 gives 0 to 1000, and
                    // a default of 600 gives 0 to 600. defaultNumberValue must be non-null when
                    // showBalance is set.
                    if (rangeFilter.defaultNumberValue!!.toFloat() > rangeSeekbarView.maxValue) {
                        rangeSeekbarView.setStartValue(0F, rangeSeekbarView.maxValue).apply()
                    } else {
                        rangeSeekbarView.setStartValue(0F, rangeFilter.defaultNumberValue!!.toFloat()).apply()
                    }
                }
            }
        } else {
            myBalanceView.visibility = View.GONE
        }
        rangeSeekbarView.setOnRangeSeekbarChangeListener(DoubleRangeSeekbarListener(endView, this, startView, rangeFilter))
    }

    /**
     * Draws the leading all button of a choice row. The button counts as active when no option is
     * checked.
     */
    internal fun firstItemInListHorizontalFilter(
        btn: CLMButton,
        tempFilterForEqual: List<CLMFilterPredicate.FilterDataViewSingleItemInterface>,
        langCode: String? = null,
        searchView: CLMEditText
    ) {
        // Locale.ROOT keeps the uppercasing independent of the device language.
        btn.text = context.getLocalString(R.string.labels_cma_core_common_all, langCode).uppercase(Locale.ROOT)

        var isActive = true
        tempFilterForEqual.forEach {
            if (it.isChecked) {
                isActive = false
            }
        }

        if (isActive) {
            btn.setStyle(CLMButtonStyles.BUTTON_VARIANT_OUTLINED_SECONDARY)
        } else {
            btn.setStyle(CLMButtonStyles.BUTTON_VARIANT_OUTLINED_SECONDARY_DISABLED)
        }
        // isActive is fixed when the button is bound. A click while inactive unchecks every
        // option, hides the keyboard and clears focus if search is shown, and refreshes the list
        // found from this screen by R.id.list. A click while active does nothing.
        btn.setOnClickListener {
            if (!isActive) {
                tempFilterForEqual.forEach {
                    it.isChecked = false
                }
                if (searchView.visibility == VISIBLE) {
                    hideKeyboard()
                    searchView.clearFocus()
                }
                findViewById<CLMListView>(R.id.list).notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns true when the item or any item below it is checked, searching depth first. For
     * example, an unchecked group whose unchecked child has a checked child returns true. The
     * result decides which groups start expanded.
     */
    fun isChecked(list: ListItemData): Boolean {
        return if (list.isChecked) {
            true
        } else if (list.subList.isNotEmpty()) {
            var result = false
            list.subList.forEach {
                if (isChecked(it)) {
                    result = true
                }
            }
            result
        } else {
            false
        }
    }

    /**
     * Keeps items whose labelText contains searchText, ignoring case, so "SHOP" matches "Coffee
     * shop". Each element is cast to FilterDataViewSingleItemInterface, so T must be such a type
     * or the cast throws.
     */
    internal fun <T> filterItemList(list: List<T>, searchText: String): MutableList<T> {
        return list.filterTo(mutableListOf()) {
            (it as CLMFilterPredicate.FilterDataViewSingleItemInterface).labelText.contains(searchText, true)
        }
    }

    /**
     * Hides the soft keyboard using the window token of this view's root.
     */
    internal fun hideKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    /**
     * After a 200 ms delay, scrolls by the gap between the filter's bottom and the visible bottom.
     * With bottom 1500, scrollY 400 and height 900, it scrolls 200 down; a negative gap scrolls
     * up.
     */
    private fun scrollToFilterBottom(filter: LinearLayout) {
        findViewById<NestedScrollView>(R.id.filtersScrollView).postDelayed({
            val filtersScrollView = findViewById<NestedScrollView>(R.id.filtersScrollView)
            val desiredScroll = filter.bottom - (filtersScrollView.scrollY + filtersScrollView.height)
            filtersScrollView.smoothScrollBy(0, desiredScroll)
        }, 200)
    }

    /**
     * Attaches ClearFocusKeyImeListener to the search field of a choice row.
     */
    private fun clearFocusAfterKeycodeBack(searchView: CLMEditText) {
        searchView.setKeyImeListener(ClearFocusKeyImeListener(searchView))
    }

}
