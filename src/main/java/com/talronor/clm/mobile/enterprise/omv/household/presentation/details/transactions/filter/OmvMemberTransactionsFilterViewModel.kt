/*
 * Holds the seven transaction filter options for a household member and keeps them in step with
 * the shared filterSingleton entry for HOUSEHOLD_MEMBER_TRANSACTION. Positions 0 and 1 split
 * transactions by the sign of points. Positions 2 to 5 compare dateLong against times taken when
 * the list is built. Position 6 is a custom range that is rebuilt with between on every date
 * change. Toggles write directly into the stored filter data, while apply and clear go through
 * setFilterPredicates. Date changes mutate state in place without calling setState.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.filter

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterItem
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import java.util.Calendar
import java.util.Locale

class OmvMemberTransactionsFilterViewModel(
        val app: Application
) : BaseViewModel<OmvHouseholdContract.OmvMemberTransactionsFilterViewState>(app), OmvHouseholdContract.OmvMemberTransactionsFilterViewModel {

    private val transactionsUseCase: OmvTransactionsContract.OmvTransactionUseCase = (app.injector() as KodeinAwareBase).kodein.instance()
    private val predicateFactory: PredicateFactory = (app.injector() as KodeinAwareBase).kodein.instance()

    override fun getDefaultViewState(): OmvHouseholdContract.OmvMemberTransactionsFilterViewState = OmvHouseholdContract.OmvMemberTransactionsFilterViewState()

    /**
     * Fresh items are built, then isActive (and the custom range predicate) is copied from the stored filter. Matching is by
     * position, not field, because five items share "dateLong". Stored entries with no matching
     * position are ignored.
     */
    init {
        // The date cutoffs are computed here, so they are fixed when the view model is created and
        // are not recomputed when the filter is applied.
        val filterPredicate = getTransactionTypesFilter()

        // If nothing is stored for this filter type, all seven items stay inactive with their
        // default predicates.
        filterSingleton.filters[FilterType.HOUSEHOLD_MEMBER_TRANSACTION]?.filterData?.forEach { fit ->
            filterPredicate.firstOrNull { it.position == fit.position }?.let { predicate ->
                predicate.isActive = fit.isActive
                // Only the custom range keeps its stored predicate, because the others were just
                // rebuilt with fresh times. For example, a saved between range survives reopening
                // the screen.
                if (fit.position == 6) predicate.predicate = fit.predicate
            }
        }

        setState(state.copy(filterPredicate = filterPredicate))
    }

    override fun clearAllFilter() {
        // The items are mutated in place, so the same list objects stay shared with state.
        state.filterPredicate.forEach { predicate ->
            predicate.isActive = false
        }

        setFilterPredicates(FilterType.HOUSEHOLD_MEMBER_TRANSACTION)
        // setState is called with the same list but a new copy, so the view re-renders with every
        // item off.
        setState(state.copy(isActiveFilter = false, filterPredicate = state.filterPredicate))
    }

    override fun applyFilter() {
        // The current list is passed as it stands, including any custom between predicate at
        // position 6.
        setFilterPredicates(FilterType.HOUSEHOLD_MEMBER_TRANSACTION, state.filterPredicate)
    }

    override fun setIsActiveFilter(position: Int, isActive: Boolean) {
        // Writes straight to the stored filter data, not to state. Items are matched by position,
        // as five share "dateLong".
        filterSingleton.filters[FilterType.HOUSEHOLD_MEMBER_TRANSACTION]?.filterData?.find { it.position == position }?.also {
            // If nothing is stored for this type, or no stored item has that position, the toggle
            // is dropped.
            it.isActive = isActive
        }
    }

    /**
     * Each item takes a field name, starts inactive, and gets a predicate and a threshold value,
     * plus its fixed position.
     */
    private fun getTransactionTypesFilter(): ArrayList<FilterItem> = arrayListOf(
            FilterItem(
                    "points",
                    false,
                    predicateFactory.greaterThan("points", 0),
                    0,
                    position = 0
            ),
            FilterItem(
                    "points",
                    false,
                    predicateFactory.lessThan("points", 0),
                    0,
                    position = 1
            ),
            FilterItem(
                    "dateLong",
                    false,
                    predicateFactory.greaterThanOrEqual("dateLong", get30DaysInMillis()),
                    get30DaysInMillis(),
                    position = 2
            ),
            FilterItem(
                    "dateLong",
                    false,
                    predicateFactory.greaterThanOrEqual("dateLong", getYearInMillis()),
                    getYearInMillis(),
                    position = 3
            ),
            FilterItem(
                    "dateLong",
                    false,
                    predicateFactory.greaterThanOrEqual("dateLong", get6MonthsInMillis()),
                    get6MonthsInMillis(),
                    position = 4
            ),
            FilterItem(
                    "dateLong",
                    false,
                    predicateFactory.lessThanOrEqual("dateLong", getTodayInMillis()),
                    getTodayInMillis(),
                    position = 5
            ),
            // Custom date range; its predicate is replaced when the dates change
            FilterItem(
                    "dateLong",
                    false,
                    predicateFactory.lessThan("dateLong", 0),
                    0,
                    position = 6
            )
    )

    private fun get30DaysInMillis(): Long {
        // 30 × 24 × 3600 is 2,592,000 and fits in an Int, and × 1000L makes it Long, so the result
        // is now − 2,592,000,000 ms.
        return Calendar.getInstance(Locale.getDefault()).timeInMillis - 30 * 24 * 3600 * 1000L
    }

    private fun getYearInMillis(): Long {
        // 365 days with no leap-year adjustment, which is now − 31,536,000,000 ms.
        return Calendar.getInstance(Locale.getDefault()).timeInMillis - 365 * 24 * 3600 * 1000L
    }

    private fun get6MonthsInMillis(): Long {
        // Six months is approximated as 182 days, which is 15,724,800,000 ms.
        return Calendar.getInstance(Locale.getDefault()).timeInMillis - 182 * 24 * 3600 * 1000L
    }

    private fun getTodayInMillis(): Long {
        // Position 5 uses this as a "dateLong ≤ now" bound, which matches every transaction up to
        // construction time.
        return Calendar.getInstance(Locale.getDefault()).timeInMillis
    }

    private fun getYesterday(): Long {
        return Calendar.getInstance(Locale.getDefault()).timeInMillis - 24 * 3600 * 1000L
    }

    override fun onDateFromChange(newDateFrom: Long) {
        // The new start is stored and paired with the stored end. For example, from = 1000 with to
        // = 5000 gives between("dateLong", 1000, 5000). isActive is not changed, and no render
        // follows.
        state.dateFrom = newDateFrom
        state.filterPredicate.firstOrNull { it.position == 6 }?.let {
            it.predicate = predicateFactory.between("dateLong", newDateFrom, state.dateTo)
        }
    }

    override fun onDateToChange(newDateTo: Long) {
        // This mirrors onDateFromChange, pairing the stored start with the new end, so either date
        // can be set first.
        state.dateTo = newDateTo
        state.filterPredicate.firstOrNull { it.position == 6 }?.let {
            it.predicate = predicateFactory.between("dateLong", state.dateFrom, newDateTo)
        }
    }
}
