/*
 * Builds a fixed list of seven transaction filter items, restores their active flags from the
 * filters stored under FilterType.TRANSACTIONS, and keeps the list in the view state for the
 * screen to toggle. Items at positions 0 to 5 compare points against zero, or a transaction date
 * against a cut-off taken from the clock when the list is built. Item 6 holds a custom date range,
 * and its predicate is rebuilt on each date change. applyFilter copies the state's list and chosen
 * dates into the stored filter, and getFromDate and getToDate read those dates back.
 */
package com.talronor.clm.mobile.enterprise.omv.transactions.presentation.filter

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterItem
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import java.util.Calendar
import java.util.Locale

class OmvTransactionFilterViewModel(val app: Application) : BaseViewModel<OmvTransactionsContract.OmvTransactionFilterViewState>(app), OmvTransactionsContract.OmvTransactionFilterViewModel{

    /**
     * Both dependencies are resolved from the application's injector when the view model is
     * created.
     */
    private val transactionsUseCase: OmvTransactionsContract.OmvTransactionUseCase = injector(app).instance()
    private val predicateFactory: PredicateFactory = injector(app).instance()

    init {
        val transactionsFilter = getTransactionTypesFilter()
        // restore the active flags of previously stored filters
        val prevState = getFilterSingleton().filters[FilterType.TRANSACTIONS]?.filterData
        // Stored items are matched by position, so a stored item whose position is not in the new
        // list is ignored. Only isActive is copied, so predicates and values stay the freshly
        // computed ones.
        prevState?.forEach {
            val updatedElement = transactionsFilter.find { filter -> filter.position == it.position }
            updatedElement?.let { upd -> upd.isActive = it.isActive }
        }
        setState(state.copy(filterPredicate = transactionsFilter))
    }

    override fun getDefaultViewState() = OmvTransactionsContract.OmvTransactionFilterViewState()

    /**
     * Every item in the state is deactivated, then setFilterPredicates is called with only the
     * filter type.
     */
    override fun clearAllFilter() {
        state.filterPredicate.forEach {
            it.isActive = false
        }
        setFilterPredicates(FilterType.TRANSACTIONS)
        setState(state.copy(showProgress = false, filterPredicate = state.filterPredicate))
    }

    override fun applyFilter() {
        setFilterPredicates(FilterType.TRANSACTIONS, state.filterPredicate)
        // The chosen range goes into value1 and value2 of the stored item 6, where getFromDate and
        // getToDate read it.
        getFilterSingleton().filters[FilterType.TRANSACTIONS]?.filterData?.find {
            it.position == 6
        }?.let {
            it.value1 = state.dateFrom
        }
        getFilterSingleton().filters[FilterType.TRANSACTIONS]?.filterData?.find {
            it.position == 6
        }?.let {
            it.value2 = state.dateTo
        }

        setFilterPredicates(FilterType.TRANSACTIONS, state.filterPredicate)
    }

    override fun setIsActiveFilter(position: Int, isActive: Boolean) {
        // Items are matched by position, as several share a field; the stored filter changes
        // only when applyFilter stores these items.
        state.filterPredicate.find {
            it.position == position
        }?.isActive = isActive

        setState(state)
    }

    /**
     * Cut-offs are read when the list is built, so an open view model keeps the times from its
     * creation. Each item's fourth argument repeats its predicate's cut-off, or is 0 where the
     * item has none.
     */
    private fun getTransactionTypesFilter() = arrayListOf(
        FilterItem(
            field = "points",
            isActive = false,
            predicate = predicateFactory.greaterThan("points", 0),
            0,
            position = 0
        ),
        FilterItem(
            field = "points",
            isActive = false,
            predicate = predicateFactory.lessThan("points", 0),
            0,
            position = 1
        ),
        FilterItem(
            field = "dateLong",
            isActive = false,
            predicate = predicateFactory.greaterThanOrEqual("dateLong", get30DaysInMillis()),
            get30DaysInMillis(),
            position = 2
        ),
        FilterItem(
            field = "dateLong",
            isActive = false,
            predicate = predicateFactory.greaterThanOrEqual("dateLong", getThisYearInMillis()),
            getThisYearInMillis(),
            position = 3
        ),
        FilterItem(
            field = "dateLong",
            isActive = false,
            predicate = predicateFactory.greaterThanOrEqual("dateLong", get6MonthsInMillis()),
            get6MonthsInMillis(),
            position = 4
        ),
        FilterItem(
            field = "dateLong",
            isActive = false,
            predicate = predicateFactory.lessThanOrEqual("dateLong", getTodayInMillis()),
            getTodayInMillis(),
            position = 5
        ),
        FilterItem(
            field = "dateLong",
            isActive = false,
            predicate = predicateFactory.lessThan("dateLong", 0L),
            0,
            position = 6
        )
    )

    /**
     * 30 × 86,400,000 = 2,592,000,000 ms before now, counted in fixed-length days.
     */
    private fun get30DaysInMillis() : Long{
        return (Calendar.getInstance(Locale.getDefault()).timeInMillis - (30 * 86400000L))
    }

    private fun getThisYearInMillis() : Long{
        // Midnight at the start of the first day of the current year.
        val calendar = Calendar.getInstance(Locale.getDefault())
        // The calendar uses the default time zone, so the result is local midnight.
        calendar.set(Calendar.DAY_OF_YEAR, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    private fun get6MonthsInMillis() : Long{
        // 182 × 86,400,000 = 15,724,800,000 ms before now, with fixed-length days rather than
        // calendar months.
        return (Calendar.getInstance(Locale.getDefault()).timeInMillis - (182 * 86400000L))
    }

    private fun getTodayInMillis() : Long{
        return (Calendar.getInstance(Locale.getDefault()).timeInMillis)
    }
    private fun getYesterday() : Long{
        return (Calendar.getInstance(Locale.getDefault()).timeInMillis - (86400000))
    }

    override fun onDateFromChange(newDateFrom: Long) {
        state.dateFrom = newDateFrom
        // The upper bound adds one day to the end date. For example, dateTo 1,000,000 gives a
        // bound of 87,400,000. The range pairs the new start with the current dateTo, and the
        // item's active flag is left unchanged.
        state.filterPredicate.find { it.position == 6 }?.predicate = predicateFactory.between("dateLong", newDateFrom, state.dateTo + 86400000)
    }

    override fun onDateToChange(newDateTo: Long) {
        state.dateTo = newDateTo
        // This mirrors onDateFromChange. The new end plus one day is paired with the current
        // dateFrom.
        state.filterPredicate.find { it.position == 6}?.predicate = predicateFactory.between("dateLong", state.dateFrom , newDateTo + 86400000)
    }

    /**
     * Without a stored item 6, for example before any applyFilter, the start falls back to 0.
     */
    override fun getFromDate(): Long {
        return getFilterSingleton().filters[FilterType.TRANSACTIONS]?.filterData?.find {
            it.position == 6
        }?.value1 ?: 0L
    }

    /**
     * Without a stored value, the end defaults to the current time.
     */
    override fun getToDate(): Long {
        return getFilterSingleton().filters[FilterType.TRANSACTIONS]?.filterData?.find {
            it.position == 6
        }?.value2 ?: getTodayInMillis()
    }

    override fun setSelectDateFilterActive(value: Boolean) {
        // Only the flag changes here. Item 6's predicate comes from the date change handlers.
        state.filterPredicate.find { it.position == 6 }?.isActive = value
    }


}
