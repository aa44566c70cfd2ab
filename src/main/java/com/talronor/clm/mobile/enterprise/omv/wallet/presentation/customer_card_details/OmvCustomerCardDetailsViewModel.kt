/*
 * Drives the customer card details screen by merging card, transaction, balance, household and
 * customer data into one view state. Construction starts the refresh calls and subscribes to each
 * use case's stream, and every result is written back as a copied state through setState. All
 * subscriptions go into disposables. A filter listener re-runs the transaction query whenever the
 * transaction filters change. nextUpdateTransactions loads further transactions, offset by how
 * many are already held.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.customer_card_details

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.balance.OmvBalanceContract
import com.talronor.clm.mobile.enterprise.omv.card.OmvCardContract
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.OmvTransactionDataContract
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class OmvCustomerCardDetailsViewModel(val app: Application) : BaseViewModel<OmvWalletContract.OmvCustomerCardDetailsViewState>(app), OmvWalletContract.OmvCustomerCardDetailsViewModel {

    private val cardUseCase: OmvCardContract.OmvCardUseCase = injector(app).instance()
    private val parametersUseCase: ParametersContract.ParametersUseCase = injector(app).instance()
    private val transactionsUseCase: OmvTransactionsContract.OmvTransactionUseCase = injector(app).instance()
    private val memberUseCase: MemberContract.MemberUseCase = injector(app).instance()
    private val balanceUseCase: OmvBalanceContract.OmvBalanceUseCase = injector(app).instance()
    private val familyUseCase: OmvHouseholdContract.OmvHouseholdUseCase = injector(app).instance()

    private var memberDisposable: Disposable? = null

    private var listener: FilterListener? = null

    /**
     * Each update call refreshes a source, and the matching get call subscribes to that source's
     * stream. The listener instance is kept so that onCleared can remove the same object.
     */
    init {
        updateCustomerCards()
        getCustomerCard()
        updateTransactions()
        getTransactions()
        updateBalance()
        getBalance()
        updateCustomer(false)
        getCustomer()
        getHouseholdAccount()
        listener = FilterListener().also {
            addFilterListener(FilterType.TRANSACTIONS, it)
        }
    }

    override fun getDefaultViewState() = OmvWalletContract.OmvCustomerCardDetailsViewState()

    override fun onCleared() {
        // FilterListener is an inner class, so it holds this ViewModel. If it were not removed, a
        // later filter change would still call getTransactions on a cleared instance.
        listener?.let { removeFilterListener(FilterType.TRANSACTIONS, it) }
        super.onCleared()
    }

    override fun updateCustomerCards() {
        cardUseCase.updateCustomerCards()
            .subscribeWith(ViewModelObserver(this))
            .addTo(disposables)
    }

    /**
     * The success pair's first value goes into both transactionsMaxResult and
     * transactionsCountFromApi, and its second value becomes isLimited. The progress flag is set
     * when the call is subscribed and cleared on success or error.
     */
    override fun updateTransactions() {
        transactionsUseCase.updateTransactions()
            .doOnSubscribe {
                setState(state.copy(showProgress = true))
            }
            .doOnError {
                setState(state.copy(showProgress = false))
            }
            .subscribeBy(
                onError = {
                    setState(state.copy(showProgress = false))
                },
                onSuccess = {
                    setState(
                        state.copy(
                            showProgress = false,
                            transactionsMaxResult = it.first,
                            transactionsCountFromApi = it.first,
                            isLimited = it.second
                        )
                    )
                }
            )
            .addTo(disposables)
    }

    private fun getTransactions() {
        // If no transaction filter is registered, the count falls back to 0 and the predicate is
        // null, and that null predicate is passed to the use case unchanged.
        val activeFilterCount = getFilterSingleton().filters[FilterType.TRANSACTIONS]?.filterData?.count { it.isActive } ?: 0
        val predicate = getFilterSingleton().filters[FilterType.TRANSACTIONS]?.predicate
        transactionsUseCase.getTransactions(predicate)
            .doOnError {
                setState(state.copy(showProgress = false))
            }
            .subscribeWith(ViewModelObserver(this) { list ->
                setState(
                    state.copy(
                        activeFilter = activeFilterCount,
                        transactions = list.sortedByDescending { it.date }.groupBy {
                            SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(it.date ?: Date())
                        }
                    )
                )
                // Progress is cleared here only for a non-empty list. With an empty result,
                // showProgress keeps whatever value updateTransactions left it at.
                if (list.isNotEmpty()) {
                    setState(
                        state.copy(
                            showProgress = false
                        )
                    )
                }
            })
            .addTo(disposables)
    }

    /**
     * The inner subscription to the stored account starts only after the fetch completes. A null
     * account value leaves householdBalance unchanged.
     */
    private fun getHouseholdAccount() {
        familyUseCase.fetchHouseholdAccount()
            .subscribeWith(ViewModelCompletableObserver(this) {
                familyUseCase.getHouseholdAccount()
                    .subscribeWith(ViewModelObserver(this) {
                        it.value?.let { account ->
                            setState(
                                state.copy(
                                    householdBalance = account.mainPointsBalance
                                )
                            )
                        }
                    })
                    .addTo(disposables)
            })
            .addTo(disposables)
    }

    /**
     * combineLatest runs the combiner again whenever either the card list or the parameter emits.
     * The combiner sets the state itself, so the observer receives no useful value.
     */
    private fun getCustomerCard() {
        Observables.combineLatest(
            cardUseCase.getCustomerCards(),
            parametersUseCase.getParameter("MOBILE_VIRTUAL_CARD_TYPE_CODE")
        ) { cards, parameter ->
            val virtualCardTypeCode = if (parameter.value != null) parameter.value!!.value else "virtual"
            // Picks the first non-null card with status "A" whose identifierTypeCode equals the
            // parameter value, or "virtual" when the parameter is empty. If no card matches,
            // customerCard becomes null.
            setState(state.copy(customerCard = cards.firstOrNull { it != null && it.status == "A" && it.identifierTypeCode == virtualCardTypeCode }))
        }
            .subscribeWith(ViewModelObserver(this))
            .addTo(disposables)
    }

    private fun getBalance() {
        balanceUseCase.getBalances()
            .subscribeWith(ViewModelObserver(this) {
                setState(state.copy(balances = it))
            })
            .addTo(disposables)
    }

    /**
     * This only triggers the refresh; getBalance delivers the refreshed balances through its own
     * stream.
     */
    private fun updateBalance() {
        balanceUseCase.updateBalances()
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)
    }

    /**
     * init passes false for forceApi. The result reaches the state through getCustomer's
     * subscription.
     */
    private fun updateCustomer(forceApi: Boolean) {
        memberUseCase.updateCustomer(forceApi)
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)
    }

    private fun getCustomer() {
        memberUseCase.getCustomer()
            .subscribeWith(ViewModelObserver(this) {
                // A null customer value leaves customerId unchanged.
                it.value?.let { customer ->
                    setState(state.copy(customerId = customer.id))
                }
            })
            .addTo(disposables)
    }

    override fun nextUpdateTransactions() {
        // The offset is the total of all day groups, so groups of 3 and 2 give a size of 5. It is
        // passed with the API count from the previous update.
        val size = ArrayList<OmvTransactionDataContract.OmvTransaction>().also {
            state.transactions.map { map -> map.value }.forEach { list -> it.addAll(list) }
        }.size
        transactionsUseCase.updateTransactions(size, state.transactionsCountFromApi)
            .doOnSubscribe {
                setState(state.copy(showProgress = true))
            }
            .subscribeBy(
                onError = {
                    setState(state.copy(showProgress = false))
                    ClmLogger.log(it.message ?: "on error getting coupons")
                },
                onSuccess = {
                    ClmLogger.log("on complete")
                    state.updatingTransactions = false
                    setState(state.copy(showProgress = false, isLimited = it))
                }
            ).addTo(disposables)
    }

    /**
     * onFilterChanged re-reads both the predicate and the active filter count in getTransactions,
     * so the shown list and the badge count stay in step with the current filters.
     */
    inner class FilterListener : BaseViewModel.FilterChangeListener {
        override fun onFilterChanged() {
            getTransactions()
        }

    }
}
