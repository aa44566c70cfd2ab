/*
 * Android view for a filter screen. It draws one list row per entry of filterDataViews and picks a
 * binder for each row by the entry's runtime type. inject must run first: it obtains the
 * presenter, the date formatter and the search threshold from the injector, wires the toolbar and
 * the show button to presenter calls, and does the first render. After that, render takes view
 * states from the presenter, swaps in a new entry list when the state has more entries or asks for
 * a reset, and updates the count on the show button. The binders write user choices straight into
 * the data-view objects (dates, checked items, search text) that the presenter reads.
 */
package com.talronor.clm.mobileapp.core.presentation.filter

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.ListItemData
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.CLMNonScrollExpandableListView
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.adapter.ListAdapter
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMCollapsingToolbar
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
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.Locale

open class FilterScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CLMLinearLayout(context, attrs, defStyleAttr), FilterContract.FilterView {

    companion object {
        /**
         * Navigation point that opens this screen through the screen_filter layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_filter)
    }

    private var sort: CLMSortPredicate = CLMSortPredicate()
    /**
     * Entries of the outer list, one row each, in display order. Only render replaces this list
     * after construction. It is protected so that subclasses overriding the binders can read it.
     */
    protected var filterDataViews: List<CLMFilterPredicate.FilterDataViewInterface> = emptyList()
    override lateinit var presenter: FilterContract.FilterPresenter
    private lateinit var dateFormatter: ClmDateFormatter
    /**
     * Item count at which a choice filter shows its search field. It stays Int.MAX_VALUE until
     * inject reads the named injector value, so a bind before inject never shows a search field.
     */
    private var filterSearchVisibleFrom = Int.MAX_VALUE

    /**
     * Order matters here. The presenter must exist before any click can reach it. initListFilter
     * must register the view types before renderFilter asks the list to draw rows.
     */
    override fun inject(fragment: BaseFragment) {
        // The presenter comes from a factory binding, with this view and the hosting fragment
        // passed as a pair argument.
        presenter = injector(context).with(Pair<FilterContract.FilterView, androidx.fragment.app.Fragment>(this, fragment)).instance()
        dateFormatter = injector(context).instance()
        filterSearchVisibleFrom = injector(context).instance<Int>("filterSearchVisibleFrom")
        findViewById<CLMButton>(R.id.show).setOnClickListener {
            presenter.showFilter()
        }
        findViewById<CLMCollapsingToolbar>(R.id.toolbar).findViewById<CLMTintableImageView>(R.id.back)
            .setOnClickListener { presenter.dismiss() }
        findViewById<CLMCollapsingToolbar>(R.id.toolbar).setOnRightCustomButtonClick { presenter.resetCurrentFilter() }
        findViewById<CLMCollapsingToolbar>(R.id.toolbar).setCustomButtonStyle(CLMButtonStyles.BUTTON_BORDERLESS_SECONDARY)
        findViewById<CLMCollapsingToolbar>(R.id.toolbar).setCustomButton(context.resources.getString(R.string.labels_cma_core_action_clear))
        findViewById<CLMCollapsingToolbar>(R.id.toolbar).setTitle(context.getString(R.string.labels_cma_core_filter))
        // The first render uses whatever filterDataViews holds at this point, often the empty
        // default. The presenter's first state then brings in the real entries through render.
        initListFilter()
        renderFilter()
        // Once the big filter title is scrolled away, the toolbar shows the title instead
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (findViewById<CLMLabel>(R.id.filterTitle).height + verticalOffset <= 1) {
                // verticalOffset is 0 when the app bar is fully expanded and becomes more negative
                // as it collapses. With a 60 px title, an offset of -59 gives 1, so the big title
                // fades out and the toolbar title fades in with the header style. An offset of -30
                // gives 30 and takes the else branch.
                findViewById<CLMLabel>(R.id.filterTitle).animate().alpha(0f)
                findViewById<CLMCollapsingToolbar>(R.id.toolbar).findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1f)
                findViewById<CLMCollapsingToolbar>(R.id.toolbar).setTitle(context.getString(R.string.labels_cma_core_filter))
                findViewById<CLMCollapsingToolbar>(R.id.toolbar).findViewById<CLMLabel>(R.id.toolbar_title_small).setStyle(
                    CLMLabelStyles.HEADER_2_ON_SURFACE_PRIMARY)
            } else {
                findViewById<CLMCollapsingToolbar>(R.id.toolbar).findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0f)
                // While the big title is at least partly visible, the toolbar title is hidden and
                // blanked so the title is not shown twice.
                findViewById<CLMCollapsingToolbar>(R.id.toolbar).setTitle("")
                findViewById<CLMLabel>(R.id.filterTitle).animate().alpha(1f)
            }
        })
    }

    /**
     * Entries are replaced only when the state's list is strictly longer than the current one. For
     * example, current 0 and state 5 gives a replace and a re-render, while a later state with 5
     * entries only updates the button text. A shorter or equal list is taken only through the
     * isReset path.
     */
    override fun render(state: FilterContract.FilterViewState) {
        var shouldRenderFilter = false
        if (state.filterDataViews != null && (state.filterDataViews?.size ?: 0) > filterDataViews.size) {
            filterDataViews = state.filterDataViews!!
            shouldRenderFilter = true
        }
        // When amount is set, the button reads the localized show label followed by the amount in
        // parentheses. Otherwise it reads the bare label, so a null amount removes any count shown
        // before.
        if(state.amount != null)
            findViewById<CLMButton>(R.id.show).setText("${getLocalString(context, R.string.labels_cma_core_action_show, state.langCode)} (${state.amount})")
        else
            findViewById<CLMButton>(R.id.show).setText(getLocalString(context, R.string.labels_cma_core_action_show, state.langCode))
        if (shouldRenderFilter) {
            renderFilter(isReset = state.isReset, langCode = state.langCode)
        }
        // A reset takes the state's list whatever its size, so filterDataViews must then be
        // non-null. It clears the amount on the state object and redraws with isReset so the date
        // rows and expandable lists rebuild. It then clears the flag on the state so the same
        // state object does not reset again. A state that is both longer and a reset renders
        // twice.
        if(state.isReset) {
            filterDataViews = state.filterDataViews!!
            state.amount = null
            renderFilter(isReset = state.isReset, langCode = state.langCode)
            state.isReset = false
        }
    }

    /**
     * Maps each item type constant to a row layout. Single and multi choice share
     * filter_equal_item and differ only in binding. Subclasses that override this must keep these
     * types for the dispatch in renderFilter.
     */
    open fun initListFilter() {
        findViewById<CLMListView>(R.id.list).run {
            setViewTypes(listOf(
                Architecture.CLMListView.ViewType(FilterContract.ITEM_TYPE_SORT, R.layout.sort_item),
                Architecture.CLMListView.ViewType(FilterContract.ITEM_TYPE_FILTER_SINGLE_CHOICE, R.layout.filter_equal_item),
                Architecture.CLMListView.ViewType(FilterContract.ITEM_TYPE_FILTER_MULTI_CHOICE, R.layout.filter_equal_item),
                Architecture.CLMListView.ViewType(FilterContract.ITEM_TYPE_LABEL_EQUAL_LIST_VIEW, R.layout.filter_expand_list_item),
                Architecture.CLMListView.ViewType(FilterContract.ITEM_TYPE_FILTER_RANGE, R.layout.filter_range_item),
                Architecture.CLMListView.ViewType(FilterContract.ITEM_TYPE_FILTER_DATE_RANGE, R.layout.filter_range_date_item),
                Architecture.CLMListView.ViewType(FilterContract.ITEM_TYPE_FILTER_MULTI_RANGE, R.layout.filter_multi_range_item)
            ))
        }
    }

    /**
     * isReset and langCode are passed through to the row binders. size is a property initializer,
     * so it is captured once when this Renderable is created. Replacing filterDataViews later
     * changes nothing on screen until renderFilter is called again.
     */
    open fun renderFilter(isReset: Boolean = false, langCode: String? = null) {
        findViewById<CLMListView>(R.id.list).render(object : Architecture.CLMListView.Renderable {
            override val size = filterDataViews.size

            // Each row is cast to the data-view class that getViewTypeForPos matched for it. An
            // unmatched type falls to the empty branch and its row stays unbound.
            override fun bindView(view: View, mainPosition: Int) = when (getViewTypeForPos(mainPosition)) {
                FilterContract.ITEM_TYPE_SORT -> logicItemTypeSort(view, filterDataViews[mainPosition] as CLMFilterPredicate.SortDataView, langCode)
                FilterContract.ITEM_TYPE_FILTER_SINGLE_CHOICE -> logicSingleChoiceFilter(view, filterDataViews[mainPosition] as CLMFilterPredicate.SingleChoiceFilterDataView, langCode)
                FilterContract.ITEM_TYPE_FILTER_MULTI_CHOICE -> logicItemTypeInFilter(view, filterDataViews[mainPosition] as CLMFilterPredicate.MultiChoiceFilterDataViewInterface, langCode)
                FilterContract.ITEM_TYPE_FILTER_RANGE -> logicItemTypeRangeFilter(view, filterDataViews[mainPosition] as CLMFilterPredicate.RangeFilterDataView<*>, langCode)
                FilterContract.ITEM_TYPE_LABEL_EQUAL_LIST_VIEW -> logicItemTypeEqualListFilter(view, filterDataViews[mainPosition] as CLMFilterPredicate.MultiChoiceExpandFilterDataView, isReset, langCode)
                FilterContract.ITEM_TYPE_FILTER_DATE_RANGE -> logicItemTypeRangeFilterDate(view, filterDataViews[mainPosition] as CLMFilterPredicate.RangeDateFilterDataView, langCode, isReset)
                FilterContract.ITEM_TYPE_FILTER_MULTI_RANGE -> logicMultiRangeFilter(view, filterDataViews[mainPosition] as CLMFilterPredicate.MultiRangeFilterDataView, langCode)
                else -> {}
            }

            // The is checks run top to bottom and the first match wins, so an entry of several of
            // these types gets the earliest one. Both multi-choice classes share one row type and
            // binder. Any other entry, or an empty list, maps to 0.
            override fun getViewTypeForPos(position: Int): Int = if (filterDataViews.isNotEmpty()) {
                when (filterDataViews[position]) {
                    is CLMFilterPredicate.SortDataView -> FilterContract.ITEM_TYPE_SORT
                    is CLMFilterPredicate.RangeFilterDataView<*> -> FilterContract.ITEM_TYPE_FILTER_RANGE
                    is CLMFilterPredicate.SingleChoiceFilterDataView -> FilterContract.ITEM_TYPE_FILTER_SINGLE_CHOICE
                    is CLMFilterPredicate.MultiChoiceFilterDataView -> FilterContract.ITEM_TYPE_FILTER_MULTI_CHOICE
                    is CLMFilterPredicate.MultiChoiceFilterAndDataView -> FilterContract.ITEM_TYPE_FILTER_MULTI_CHOICE
                    is CLMFilterPredicate.MultiChoiceExpandFilterDataView -> FilterContract.ITEM_TYPE_LABEL_EQUAL_LIST_VIEW
                    is CLMFilterPredicate.RangeDateFilterDataView-> FilterContract.ITEM_TYPE_FILTER_DATE_RANGE
                    is CLMFilterPredicate.MultiRangeFilterDataView-> FilterContract.ITEM_TYPE_FILTER_MULTI_RANGE
                    else -> 0
                }
            } else 0
        })
    }

    /**
     * Builds fresh start and end date dialogs on every bind. The start dialog writes minValue and
     * the end dialog writes maxValue. Picking an end date caps the start dialog's maximum, and
     * picking a start date raises the end dialog's minimum. maxRangeTo caps both dialogs.
     * startMinValue floors both and is applied again as the last step, so it overrides every other
     * floor set in this method.
     */
    private fun logicItemTypeRangeFilterDate(view: View, rangeFilterDataView: CLMFilterPredicate.RangeDateFilterDataView, langCode: String?, isReset: Boolean) {
        // These are nullable vars so each dialog's listener lambda can refer to the other dialog,
        // even the one built after it.
        var fromDialog: CLMDatePickerDialog? = null
        var toDialog: CLMDatePickerDialog? = null
        var fromDate: CLMTintableImageView
        var toDate: CLMTintableImageView
        var toDateButton : CLMButton
        var fromDateButton : CLMButton

        // Both calendars start at the current time. The dialogs take their initial year, month and
        // day from fromCalendar before any stored value is applied, so they open on today's date
        // even when minValue or maxValue is set.
        val fromCalendar = Calendar.getInstance()
        val toCalendar = Calendar.getInstance()
        if(rangeFilterDataView.labelResourceId != null)
             view.findViewById<CLMLabel>(R.id.titleLabel).setText(context.getString(rangeFilterDataView.labelResourceId!!))
        fromDateButton = view.findViewById(R.id.fromDate)
        toDateButton = view.findViewById(R.id.toDate)

        toDate = view.findViewById(R.id.clearToDate)
        fromDate = view.findViewById(R.id.clearFromDate)

        // Selecting an end date stores it as maxValue and shows it on the end button. It also caps
        // the start dialog's maximum at that date, shows the clear icon and asks the presenter to
        // recount matches.
        toDialog = CLMDatePickerDialog(context, R.style.CLMDateDialog, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            fromCalendar[Calendar.YEAR] = year
            fromCalendar[Calendar.MONTH] = month
            fromCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            rangeFilterDataView.maxValue = fromCalendar.time
            toDateButton.text = "${context.getString(R.string.labels_cma_core_filter_toDate)} " +
                    "${dateFormatter.formatDate(fromCalendar.time)}"
            fromDialog?.datePicker?.maxDate = rangeFilterDataView.maxValue!!.time

            toDate.visibility = View.VISIBLE
            presenter.refreshAmountButton()
        }, fromCalendar[Calendar.YEAR], fromCalendar[Calendar.MONTH], fromCalendar[Calendar.DAY_OF_MONTH])
        // maxRangeTo is the latest date either dialog may offer.
        if (rangeFilterDataView.maxRangeTo != null)
            toDialog!!.datePicker.maxDate = rangeFilterDataView.maxRangeTo!!.time

        // Selecting a start date stores it as minValue, labels the start button, shows its clear
        // icon and asks the presenter to recount.
        fromDialog = CLMDatePickerDialog(context, R.style.CLMDateDialog, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            fromCalendar[Calendar.YEAR] = year
            fromCalendar[Calendar.MONTH] = month
            fromCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            rangeFilterDataView.minValue = fromCalendar.time
            fromDateButton.text = "${context.getString(R.string.labels_cma_core_filter_fromDate)} " +
                    "${dateFormatter.formatDate(fromCalendar.time)}"
            // If minRangeFrom is set, it stays the end dialog's floor whatever start date is
            // picked. Only without it does the chosen start become that floor.
            if (rangeFilterDataView.minRangeFrom != null)
                toDialog!!.datePicker.minDate = rangeFilterDataView.minRangeFrom!!.time
            else
                toDialog!!.datePicker.minDate = rangeFilterDataView.minValue!!.time

            fromDate.visibility = View.VISIBLE
            presenter.refreshAmountButton()
        }, fromCalendar[Calendar.YEAR], fromCalendar[Calendar.MONTH], fromCalendar[Calendar.DAY_OF_MONTH])
        if (rangeFilterDataView.maxRangeTo != null)
            fromDialog!!.datePicker.maxDate = rangeFilterDataView.maxRangeTo!!.time

        // startMinValue is the earliest date either dialog may offer.
        if(rangeFilterDataView.startMinValue != null){
            fromDialog.datePicker.minDate = rangeFilterDataView.startMinValue!!.time
            toDialog.datePicker.minDate = rangeFilterDataView.startMinValue!!.time
        }


        // Both dialogs get the same look: calendar view hidden, primary style and transparent
        // dividers. Each dialog opens from its own button.
        fromDialog.datePicker.calendarViewShown = false
        fromDialog.setStyle(CLMDatePickerDialogStyle.PRIMARY)
        fromDialog.setAllDividerColor(R.string.styles_color_transparent)
        view.findViewById<CLMButton>(R.id.fromDate).setOnClickListener {  fromDialog!!.show() }

        toDialog.datePicker.calendarViewShown = false
        toDialog.setStyle(CLMDatePickerDialogStyle.PRIMARY)
        toDialog.setAllDividerColor(R.string.styles_color_transparent)
        view.findViewById<CLMButton>(R.id.toDate).setOnClickListener {  toDialog!!.show() }


        // Restores an end date chosen earlier: it labels the button with the formatted date, shows
        // the clear icon and caps the start dialog at that date. Without a stored value, the
        // button shows the plain label and the clear icon is removed.
        if (rangeFilterDataView.maxValue != null) {
            toCalendar.time = rangeFilterDataView.maxValue
            fromDialog.datePicker.maxDate = rangeFilterDataView.maxValue!!.time
            toDateButton.text = "${getLocalString(context, R.string.labels_cma_core_filter_toDate, langCode)}" +
                    " ${dateFormatter.formatDate(toCalendar.time)}"
            view.findViewById<CLMTintableImageView>(R.id.clearToDate).visibility = View.VISIBLE
        }else{
            toDateButton.text = getLocalString(context, R.string.labels_cma_core_filter_toDate, langCode)
            view.findViewById<CLMTintableImageView>(R.id.clearToDate).visibility = View.GONE
        }
        // Restores a start date chosen earlier, in the same way as the end date above, or shows
        // the plain label without a clear icon.
        if (rangeFilterDataView.minValue != null){
            fromCalendar.time = rangeFilterDataView.minValue
            // When startMinValue is set, this floor is replaced again at the end of the method, so
            // the end dialog's minimum is startMinValue.
            toDialog.datePicker.minDate = rangeFilterDataView.minValue!!.time
            fromDateButton.text = "${getLocalString(context, R.string.labels_cma_core_filter_fromDate, langCode)}" +
                    " ${dateFormatter.formatDate(fromCalendar.time)}"
            view.findViewById<CLMTintableImageView>(R.id.clearFromDate).visibility = View.VISIBLE
        }else{
            fromDateButton.text = getLocalString(context, R.string.labels_cma_core_filter_fromDate, langCode)
            view.findViewById<CLMTintableImageView>(R.id.clearFromDate).visibility = View.GONE
        }

        // On reset, only the labels and clear icons return to empty. minValue and maxValue on the
        // data view are left as they are, so clearing them is up to the caller.
        if(isReset) {
            fromDateButton.text = getLocalString(context, R.string.labels_cma_core_filter_fromDate, langCode)
            toDateButton.text = getLocalString(context, R.string.labels_cma_core_filter_toDate, langCode)
            view.findViewById<CLMTintableImageView>(R.id.clearFromDate).visibility = View.GONE
            view.findViewById<CLMTintableImageView>(R.id.clearToDate).visibility = View.GONE
            if(rangeFilterDataView.startMinValue != null) {
                fromDialog.datePicker.minDate = rangeFilterDataView.startMinValue!!.time
                toDialog.datePicker.minDate = rangeFilterDataView.startMinValue!!.time
            }
        }

        // Clearing the end date drops maxValue, resets the label and hides the icon. The start
        // dialog's maximum goes back to the end dialog's own maximum, which is maxRangeTo when
        // that was set. The presenter then recounts, and startMinValue is put back as the floor of
        // both dialogs.
        view.findViewById<CLMTintableImageView>(R.id.clearToDate).setOnClickListener{
            it ->
            rangeFilterDataView.maxValue = null
            toDateButton.text = getLocalString(context, R.string.labels_cma_core_filter_toDate, langCode)
            toCalendar.time = Date()
            it.visibility = View.GONE
            fromDialog!!.datePicker.maxDate = toDialog!!.datePicker.maxDate
            presenter.refreshAmountButton()

            if(rangeFilterDataView.startMinValue != null) {
                fromDialog!!.datePicker.minDate = rangeFilterDataView.startMinValue!!.time
                toDialog!!.datePicker.minDate = rangeFilterDataView.startMinValue!!.time
            }
        }
        // Clearing the start date drops minValue. The end dialog's floor goes back to
        // minRangeFrom, or to the start dialog's own minimum when minRangeFrom is absent. The
        // presenter recounts and startMinValue is applied again.
        view.findViewById<CLMTintableImageView>(R.id.clearFromDate).setOnClickListener{
            it ->
            rangeFilterDataView.minValue = null
            fromDateButton.text = getLocalString(context, R.string.labels_cma_core_filter_fromDate, langCode)
            fromCalendar.time = Date()
            it.visibility = View.GONE
            toDialog!!.datePicker.minDate = rangeFilterDataView.minRangeFrom?.time ?: fromDialog!!.datePicker.minDate
            presenter.refreshAmountButton()

            if(rangeFilterDataView.startMinValue != null) {
                fromDialog!!.datePicker.minDate = rangeFilterDataView.startMinValue!!.time
                toDialog!!.datePicker.minDate = rangeFilterDataView.startMinValue!!.time
            }
        }

        // Applied last so startMinValue wins over the minValue floor set earlier in this method.
        if(rangeFilterDataView.startMinValue != null) {
            fromDialog!!.datePicker.minDate = rangeFilterDataView.startMinValue!!.time
            toDialog!!.datePicker.minDate = rangeFilterDataView.startMinValue!!.time
        }
    }

    /**
     * The title uses the localized resource when one is given, otherwise labelText. The search
     * field is set up only when the item count reaches the threshold. For example, with a
     * threshold of 10, a 12-item list gets search and a 9-item list leaves the field's visibility
     * as the layout sets it. displayedItemList is filtered from the stored searchText before the
     * callbacks are attached, and focusing the field scrolls this row into view.
     */
    open fun logicSingleChoiceFilter(view: View, typesFilterView: CLMFilterPredicate.SingleChoiceFilterDataView, langCode: String?) {
        view.findViewById<CLMLabel>(R.id.titleLabel).text = if (typesFilterView.labelResourceId != null) getLocalString(context, typesFilterView.labelResourceId!!, langCode)
            else typesFilterView.labelText
        val list = view.findViewById<CLMListView>(R.id.list)
        list.setLayout(R.layout.item_sort_list)
        list.changeLayoutManagerToLinear(0)
        val searchView = view.findViewById<CLMEditText>(R.id.searchEditText)
        if (typesFilterView.itemList.size >= filterSearchVisibleFrom) {
            searchView.visibility = View.VISIBLE
            typesFilterView.displayedItemList = filterItemList(typesFilterView.itemList, typesFilterView.searchText)
            clearFocusAfterKeycodeBack(searchView)
            searchView.editInputText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) scrollToFilterBottom(view.findViewById(R.id.filterEqual))
                }
            }
            searchView.setTextListenerWithBlank(SingleChoiceFilterSearchCallback(typesFilterView, this, list, langCode, searchView))
            searchView.setText(typesFilterView.searchText)
        }
        list.render(SingleChoiceItemsRendererAlt(typesFilterView, this, langCode, searchView, list))
    }

    /**
     * Sort options are drawn by their own renderer in the row's nested list. No title or search is
     * set up here.
     */
    open fun logicItemTypeSort(view: View, sortDataView: CLMFilterPredicate.SortDataView, langCode: String? = null) {
        val list = view.findViewById<CLMListView>(R.id.list)
        list.setLayout(R.layout.item_sort_list)
        list.changeLayoutManagerToLinear(0)
        list.render(SortItemsRenderer(sortDataView, this, langCode, list))
    }

    /**
     * Works the same way as the single-choice binder, but for multi-choice data views and their
     * own search callback and renderer.
     */
    open fun logicItemTypeInFilter(view: View, typesFilterView: CLMFilterPredicate.MultiChoiceFilterDataViewInterface, langCode: String?) {
        view.findViewById<CLMLabel>(R.id.titleLabel).text = if (typesFilterView.labelResourceId != null) getLocalString(context, typesFilterView.labelResourceId!!, langCode)
            else typesFilterView.labelText
        val list = view.findViewById<CLMListView>(R.id.list)
        list.setLayout(R.layout.item_sort_list)
        list.changeLayoutManagerToLinear(0)
        val searchView = view.findViewById<CLMEditText>(R.id.searchEditText)
        if (typesFilterView.itemList.size >= filterSearchVisibleFrom) {
            searchView.visibility = View.VISIBLE
            typesFilterView.displayedItemList = filterItemList(typesFilterView.itemList, typesFilterView.searchText)
            clearFocusAfterKeycodeBack(searchView)
            searchView.editInputText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) scrollToFilterBottom(view.findViewById(R.id.filterEqual))
                }
            }
            searchView.setTextListenerWithBlank(MultiChoiceFilterSearchCallback(typesFilterView, this, list, langCode, searchView))
            searchView.setText(typesFilterView.searchText)
        }
        list.render(MultiChoiceItemsRenderer(typesFilterView, this, langCode, searchView, list))
    }

    /**
     * When showLabelText is set, labelText must be non-null, because it is force-unwrapped. For a
     * label "Price" and a localized from-word "From", decapitalize lowercases the first letter,
     * giving "Price from". A blank label, or showLabelText off, gives the from-word alone.
     */
    open fun logicItemTypeRangeFilter(view: View, typesFilterView: CLMFilterPredicate.RangeFilterDataView<*>, langCode: String?) {
        view.findViewById<CLMLabel>(R.id.fromLabel).text =
            if (typesFilterView.showLabelText && typesFilterView.labelText!!.isNotBlank()) {
                "${typesFilterView.labelText} ${getLocalString(context, R.string.labels_cma_core_filter_fromRange, langCode).decapitalize(Locale.ROOT)}"
            } else {
                getLocalString(context, R.string.labels_cma_core_filter_fromRange, langCode)
            }
        // The seekbar set-up is chosen by the runtime type of startNumberValue and the data view
        // is cast to match. Any type other than Int or Double leaves the seekbar as the layout
        // built it.
        when (typesFilterView.startNumberValue) {
            is Int -> {
                val from = view.findViewById<CLMRangeSeekbar>(R.id.rangeSeekbar)
                val showFrom = view.findViewById<CLMLabel>(R.id.startPoint)
                val showTo = view.findViewById<CLMLabel>(R.id.endPoint)
                val myBalance = view.findViewById<View>(R.id.myBalance)
                setIntRangeSeekbar(typesFilterView as CLMFilterPredicate.RangeFilterDataView<Int>, from, showFrom, showTo, myBalance)
            }
            is Double -> {
                val from = view.findViewById<CLMRangeSeekbar>(R.id.rangeSeekbar)
                val showFrom = view.findViewById<CLMLabel>(R.id.startPoint)
                val showTo = view.findViewById<CLMLabel>(R.id.endPoint)
                val myBalance = view.findViewById<View>(R.id.myBalance)
                setDoubleRangeSeekbar(typesFilterView as CLMFilterPredicate.RangeFilterDataView<Double>, from, showFrom, showTo, myBalance)
            }
        }
    }

    /**
     * Builds a tree whose root is an "ALL (n)" entry over itemList. A new adapter is made only
     * when the list has none yet, or on reset. Other rebinds keep the existing adapter and
     * whatever it holds, and the tree built above is then not used.
     */
    open fun logicItemTypeEqualListFilter(view: View, typesFilterView: CLMFilterPredicate.MultiChoiceExpandFilterDataView,
                                             isReset: Boolean, langCode: String?) {
        val parseList = FilterParseList()
        view.findViewById<CLMLabel>(R.id.header).text = typesFilterView.labelText
        // Root "ALL" entry that groups every item of the filter
        val data = parseList.addedSubList(ListItemData(name = "ALL (${typesFilterView.size})"), typesFilterView.itemList)
        val listView = view.findViewById<CLMNonScrollExpandableListView>(R.id.expandList)
        if(listView.expandableListAdapter == null || isReset) {
            // Collects the indexes of top-level children that are checked themselves or hold a
            // checked descendant. For example, three children where only the second has a checked
            // grandchild give [1].
            val adapterItem = data.subList.mapIndexed { index, listItemData -> Pair(index, listItemData) }
                .filter { (_, data) -> isChecked(data) }.map { it.first }.toCollection(arrayListOf())
            val adapter = WeakReference(ListAdapter(context, data, 0, null, data, typesFilterView, presenter, listView)).get()
            // The collected indexes are handed to the parent-click handler along with the list
            // view.
            adapter?.onClickParentTree = EqualListClickParentTree(listView, adapterItem)
            listView.setAdapter(adapter)
        }
    }


    /**
     * Works like the choice binders, plus a nested list of range filters for the selected option.
     * That nested list starts hidden on every bind. Here the first search pass filters by the
     * field's current text, then the stored searchText is written into the field.
     */
    open fun logicMultiRangeFilter(view: View, typesFilterView: CLMFilterPredicate.MultiRangeFilterDataView, langCode: String?) {
        val singleChoiceTitle = view.findViewById<CLMLabel>(R.id.titleLabel)
        singleChoiceTitle.text = if (typesFilterView.labelResourceId != null) getLocalString(context, typesFilterView.labelResourceId!!, langCode)
        else typesFilterView.labelText
        val list = view.findViewById<CLMListView>(R.id.list)
        list.setLayout(R.layout.item_sort_list)
        list.changeLayoutManagerToLinear(0)
        val rangeFiltersList = view.findViewById<CLMListView>(R.id.rangeFiltersList)
        rangeFiltersList.setLayout(R.layout.filter_range_item)
        rangeFiltersList.visibility = View.GONE
        val searchView = view.findViewById<CLMEditText>(R.id.searchEditText)
        if (typesFilterView.itemList.size >= filterSearchVisibleFrom) {
            searchView.visibility = View.VISIBLE
            typesFilterView.displayedItemList = filterItemList(typesFilterView.itemList, searchView.text)
            clearFocusAfterKeycodeBack(searchView)
            searchView.editInputText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) scrollToFilterBottom(view.findViewById(R.id.filterEqual))
                }
            }
            searchView.setTextListenerWithBlank(MultiRangeFilterSearchHandler(typesFilterView, this, searchView, list, langCode, rangeFiltersList))
            searchView.setText(typesFilterView.searchText)
        }
        // Every item must be a FilterRangeChoiceSingleItem or the cast in this lambda throws. Only
        // the first checked item is used. With no checked item, the nested range list stays
        // hidden.
        val selectedListItem = typesFilterView.itemList.find {
            it as CLMFilterPredicate.FilterRangeChoiceSingleItem
            it.isChecked
        } as CLMFilterPredicate.FilterRangeChoiceSingleItem?
        if (selectedListItem != null) {
            rangeFiltersList.render(RangeFilterItemsRenderer(selectedListItem, this, langCode))
            rangeFiltersList.notifyDataSetChanged()
            // An option that has no range filters keeps the nested list hidden, even though it is
            // selected.
            if (selectedListItem.rangeFilterList.isEmpty())
                rangeFiltersList.visibility = View.GONE
            else
                rangeFiltersList.visibility = View.VISIBLE
        }
        list.render(MultiRangeFilterOptionsRendererAlt(typesFilterView, this, langCode, searchView, rangeFiltersList, list))
    }

    /**
     * A checked item gets the outlined secondary style and an unchecked one the disabled variant
     * of it. Passing a null listener removes any listener set by an earlier bind.
     */
    internal fun setButtonProperties(btn: CLMButton, filterSingleItem: CLMFilterPredicate.FilterDataViewSingleItemInterface, onClickListener: View.OnClickListener?, langCode: String?) {
        btn.text = if (filterSingleItem.labelResourceId != null) getLocalString(context, filterSingleItem.labelResourceId!!, langCode)
            else filterSingleItem.labelText
        if(filterSingleItem.isChecked){
            btn.style = CLMButtonStyles.BUTTON_VARIANT_OUTLINED_SECONDARY
        } else {
            btn.style = CLMButtonStyles.BUTTON_VARIANT_OUTLINED_SECONDARY_DISABLED
        }
        btn.setOnClickListener(onClickListener)
    }

    /**
     * The listener from an earlier bind of this seekbar is detached before new values are set, and
     * a fresh one is attached at the end. Labels show whole numbers through toInt.
     */
    private fun setIntRangeSeekbar(rangeFilter: CLMFilterPredicate.RangeFilterDataView<Int>, rangeSeekbarView: CLMRangeSeekbar, startView: CLMLabel, endView: CLMLabel, myBalanceView: View) {
        rangeSeekbarView.removeRangeSeekbarChangeListener()
        // Without an end value, the upper thumb sits at the maximum. For example, start 0, end
        // null and max 500 put the thumbs at 0 and 500 and the labels at "0" and "500".
        if (rangeFilter.endNumberValue != null) {
            rangeSeekbarView.setMinStartValue(rangeFilter.startNumberValue.toFloat())
                .setMaxStartValue(rangeFilter.endNumberValue!!.toFloat())
                .setMaxValue_2(rangeFilter.maxNumberValue.toFloat()).apply()
            startView.text = rangeFilter.startNumberValue.toInt().toString()
            endView.text = rangeFilter.endNumberValue.toString()
        } else {
            rangeSeekbarView.setMinStartValue(rangeFilter.startNumberValue.toFloat())
                .setMaxStartValue(rangeFilter.maxNumberValue.toFloat())
                .setMaxValue_2(rangeFilter.maxNumberValue.toFloat()).apply()
            startView.text = rangeFilter.startNumberValue.toInt().toString()
            endView.text = rangeFilter.maxNumberValue.toInt().toString()
        }
        // The balance button resets the lower thumb to 0 and moves the upper one to
        // defaultNumberValue, capped at the seekbar's maximum. A default of 800 with a maximum of
        // 500 gives 0 to 500.
        if (rangeFilter.showBalance) {
            myBalanceView.visibility = View.VISIBLE
            myBalanceView.setOnClickListener {
                if (rangeFilter.defaultNumberValue.toInt() > rangeSeekbarView.maxValue)
                    rangeSeekbarView.setStartValue(0f, rangeSeekbarView.maxValue).apply()
                else
                    rangeSeekbarView.setStartValue(0f, rangeFilter.defaultNumberValue.toFloat()).apply()
            }
        } else
            myBalanceView.visibility = View.GONE
        rangeSeekbarView.setOnRangeSeekbarChangeListener(IntRangeSeekbarListener(endView, startView, rangeFilter, this))
    }

    /**
     * Works the same way as the Int version, but labels use Double formatting, so 12 shows as
     * "12.0". The balance cap compares the default as a float.
     */
    private fun setDoubleRangeSeekbar(rangeFilter: CLMFilterPredicate.RangeFilterDataView<Double>, rangeSeekbarView: CLMRangeSeekbar, startView: CLMLabel, endView: CLMLabel, myBalanceView: View) {
        rangeSeekbarView.removeRangeSeekbarChangeListener()
        if (rangeFilter.endNumberValue != null) {
            rangeSeekbarView.setMinStartValue(rangeFilter.startNumberValue.toFloat())
                .setMaxStartValue(rangeFilter.endNumberValue!!.toFloat())
                .setMaxValue_2(rangeFilter.maxNumberValue.toFloat()).apply()
            startView.text = rangeFilter.startNumberValue.toDouble().toString()
            endView.text = rangeFilter.endNumberValue.toString()
        } else {
            rangeSeekbarView.setMinStartValue(rangeFilter.startNumberValue.toFloat())
                .setMaxStartValue(rangeFilter.maxNumberValue.toFloat())
                .setMaxValue_2(rangeFilter.maxNumberValue.toFloat()).apply()
            startView.text = rangeFilter.startNumberValue.toDouble().toString()
            endView.text = rangeFilter.maxNumberValue.toDouble().toString()
        }
        if (rangeFilter.showBalance) {
            myBalanceView.visibility = View.VISIBLE
            myBalanceView.setOnClickListener {
                if (rangeFilter.defaultNumberValue.toFloat() > rangeSeekbarView.maxValue)
                    rangeSeekbarView.setStartValue(0f, rangeSeekbarView.maxValue).apply()
                else
                    rangeSeekbarView.setStartValue(0f, rangeFilter.defaultNumberValue.toFloat()).apply()
            }
        } else
            myBalanceView.visibility = View.GONE
        rangeSeekbarView.setOnRangeSeekbarChangeListener(DoubleRangeSeekbarListener(endView, startView, rangeFilter, this))
    }

    /**
     * isActive is worked out once, at bind time. Tapping the button while it is active does
     * nothing. Tapping it while any item is checked unchecks them all, hides the keyboard and
     * search focus if the search field is showing, and refreshes the whole outer list so every
     * button rebinds with its new style.
     */
    internal fun firstItemInListHorizontalFilter(btn: CLMButton, tempFilterForEqual: List<CLMFilterPredicate.FilterDataViewSingleItemInterface>, langCode: String? = null, searchView: CLMEditText) {
        btn.text = getLocalString(context, R.string.labels_cma_core_common_all, langCode).toUpperCase(Locale.ROOT)
        // "ALL" is active only while no single item is checked
        var isActive = true
        tempFilterForEqual.forEach { singleItem ->
            if (singleItem.isChecked)
                isActive = false
        }
        if (isActive) {
            btn.style = CLMButtonStyles.BUTTON_VARIANT_OUTLINED_SECONDARY
        } else {
            btn.style = CLMButtonStyles.BUTTON_VARIANT_OUTLINED_SECONDARY_DISABLED
        }
        btn.setOnClickListener {
            if (!isActive) {
                tempFilterForEqual.forEach { it.isChecked = false }
                if (searchView.visibility == View.VISIBLE) {
                    hideKeyboard()
                    searchView.clearFocus()
                }
                findViewById<CLMListView>(R.id.list).notifyDataSetChanged()
            }
        }
    }

    // An item counts as checked when it or any nested item is checked
    fun isChecked(list: ListItemData): Boolean  {
        // Walks depth-first and stops at the first checked node. For example, an unchecked parent
        // with an unchecked child whose own child is checked gives true.
        return (if (list.isChecked) true else list.subList.any { isChecked(it) })
    }

    /**
     * Case-insensitive substring match on labelText, so "ban" keeps "Banana" and "Urban". An empty
     * search text keeps every item. Each element must implement FilterDataViewSingleItemInterface
     * or the cast throws.
     */
    internal fun <T> filterItemList(list: List<T>, searchText: String): List<T> =
        list.filter { (it as CLMFilterPredicate.FilterDataViewSingleItemInterface).labelText.contains(searchText, true) }

    /**
     * Hides the soft keyboard of the window this view's root is attached to.
     */
    internal fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    /**
     * Runs 200 ms after the search field gains focus. It scrolls by the gap between the filter
     * row's bottom and the visible bottom of the scroll view. For example, bottom 1500, scrollY
     * 600 and height 800 scroll down by 100, and a negative gap scrolls up.
     */
    private fun scrollToFilterBottom(filter: LinearLayout) {
        findViewById<NestedScrollView>(R.id.filtersScrollView).postDelayed({
            val lastChildBottom = filter.bottom
            val bottom = lastChildBottom - (findViewById<NestedScrollView>(R.id.filtersScrollView).scrollY + findViewById<NestedScrollView>(R.id.filtersScrollView).height)
            findViewById<NestedScrollView>(R.id.filtersScrollView).smoothScrollBy(0, bottom)
        }, 200)
    }

    /**
     * Each binder that shows a search field calls this before attaching its focus and text
     * listeners.
     */
    private fun clearFocusAfterKeycodeBack(searchView: CLMEditText) {
        searchView.setKeyImeListener(ClearFocusKeyImeListener(searchView))
    }
}
