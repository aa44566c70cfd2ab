/*
 * Loads one household member's transactions, grouped by day, into the view state and reloads them
 * whenever the shared member-transaction filter changes. On creation it starts an update of the
 * member's transactions, whose completion triggers a reload, and also loads right away with the
 * current filter. A FilterListener registered in init and removed in onCleared re-runs the load on
 * every filter change. Each load stores the number of active filters and the day-grouped map.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.OmvTransactionDataContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OmvMemberTransactionsViewModel(app: Application, override val id: Long) : BaseViewModel<OmvHouseholdContract.OmvMemberTransactionsViewState>(app),
        OmvHouseholdContract.OmvMemberTransactionsViewModel {

    private val useCase: OmvHouseholdContract.OmvHouseholdUseCase = injector(app).instance()
    private val memberUseCase: MemberContract.MemberUseCase = injector(app).instance()
    private val parameterUseCase: ParametersContract.ParametersUseCase = injector(app).instance()
    private val predicateFactory: PredicateFactory = injector(app).instance()

    private val transactionsUseCase: OmvTransactionsContract.OmvTransactionUseCase = injector(app).instance()

    /**
     * Kept so that onCleared can remove the same instance that init registered.
     */
    private var listener: FilterListener? = null

    init {
        updateTransactions()
        getTransactions()
        listener = FilterListener().apply {
            addFilterListener(FilterType.HOUSEHOLD_MEMBER_TRANSACTION, this)
        }
    }

    override fun getDefaultViewState() = OmvHouseholdContract.OmvMemberTransactionsViewState()

    override fun onCleared() {
        // Removing the listener stops later filter changes from starting loads on a cleared view
        // model.
        listener?.let { removeFilterListener(FilterType.HOUSEHOLD_MEMBER_TRANSACTION, it) }
        super.onCleared()
    }

    private fun updateTransactions(){
        // When the update completes, the list is loaded again so the view state shows the updated
        // data.
        transactionsUseCase.updateHouseholdMemberTransactions(id)
                .subscribeWith(ViewModelCompletableObserver(this, false) {
                    getTransactions()
                }).addTo(disposables)
    }

    private fun getTransactions(){
        val data = filterSingleton.filters[FilterType.HOUSEHOLD_MEMBER_TRANSACTION]
        // With no filter entry for this type, the active count is 0 and the predicate is null.
        val activeFilter = data?.filterData?.count { it.isActive } ?: 0
        val predicate = data?.predicate

        transactionsUseCase.getHouseholdMemberTransactions(id, predicate)
                .subscribeWith(ViewModelObserver<List<OmvTransactionDataContract.OmvHouseholdMemberTransaction>>(this) { data ->
                    // Newest first, grouped by day; transactions without a date fall under today
                    val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                    // groupBy keeps first-seen key order, so the day groups stay newest first.
                    // Null dates sort last, so their group, keyed by today's date, joins today's
                    // existing group or comes last.
                    val groupedData = data
                            .sortedByDescending { it.date }
                            .groupBy { dateFormat.format(it.date ?: Date())}

                    state = state.copy(
                            activeFilter = activeFilter,
                            transactions = groupedData
                    )
                }).addTo(disposables)
    }

    /**
     * It is an inner class so that it can call getTransactions on the enclosing view model.
     */
    inner class FilterListener : BaseViewModel.FilterChangeListener {
        override fun onFilterChanged() {
            getTransactions()
        }
    }
}
