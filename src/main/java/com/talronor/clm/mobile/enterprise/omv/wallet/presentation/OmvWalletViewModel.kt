/*
 * Builds the wallet screen's view state from several use cases. At construction it starts a
 * refresh for each area (cards, balances, customer cards, customer, household) and subscribes to
 * the matching read streams. Each stream copies its values into the immutable state with `copy`,
 * independently of the others. Every subscription goes into the shared `disposables` container,
 * and in this class the progress flag is cleared only by the card stream.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.balance.OmvBalanceContract
import com.talronor.clm.mobile.enterprise.omv.card.OmvCardContract
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.Disposable

class OmvWalletViewModel(app: Application)
    : BaseViewModel<OmvWalletContract.OmvWalletViewState>(app), OmvWalletContract.OmvWalletViewModel {

    private var memberDisposable: Disposable? = null
    /**
     * Each use case is resolved once from the application's Kodein injector when the view model is
     * created.
     */
    private val walletUseCase : OmvWalletContract.OmvWalletUseCase = app.injector().instance()
    private val cardUseCase : OmvCardContract.OmvCardUseCase = app.injector().instance()
    private val parametersUseCase : ParametersContract.ParametersUseCase = app.injector().instance()
    private val memberUseCase : MemberContract.MemberUseCase = app.injector().instance()
    private val balanceUseCase : OmvBalanceContract.OmvBalanceUseCase = app.injector().instance()
    private val familyUseCase : OmvHouseholdContract.OmvHouseholdUseCase = app.injector().instance()
    override fun getDefaultViewState() = OmvWalletContract.OmvWalletViewState()

    /**
     * `showProgress` is set before any subscription starts, so a card emission that arrives
     * synchronously still clears it instead of being overwritten.
     */
    init {
        state = state.copy(showProgress = true)
        updateCards()
        getCards()
        updateBalance()
        getBalance()
        updateCustomerCards()
        getCustomerCard()
        getCustomer()
        getHouseholdAccount()
        updateCustomer(false)
    }
    /**
     * Only starts the refresh; the refreshed cards reach state through the `getCards` stream, not
     * through this completion.
     */
    private fun updateCards(){
        walletUseCase.updateCards()
            .subscribeWith(
                ViewModelCompletableObserver(this, false)
            )
            .addTo(disposables)
    }
    /**
     * Runs with the default `CLMSortPredicate` when called from `init`; every emission replaces
     * `cards` and turns progress off.
     */
    private fun getCards(sortPredicate: CLMSortPredicate = CLMSortPredicate()){
        walletUseCase.getCards(sortPredicate)
            .doOnError {
                // Progress is also cleared on failure, because `showError` is false and the
                // spinner would otherwise never stop.
                state = state.copy(
                    showProgress = false
                )
            }
            .subscribeWith(
                ViewModelObserver(
                    this,
                    showError = false,
                    onNext = {
                        state = state.copy(
                            showProgress = false,
                            cards = it
                        )
                    }
                )
            ).addTo(disposables)
    }
    /**
     * Each emission sets `cardsUpdated`, whatever value it carries; nothing here ever resets the
     * flag to false.
     */
    override fun updateCustomerCards() {
        cardUseCase.updateCustomerCards()
            .subscribeWith(
                ViewModelObserver(
                    this,
                    showError = false,
                    onNext = {
                        state = state.copy(
                            cardsUpdated = true
                        )
                    }
                )
            ).addTo(disposables)
    }
    /**
     * `combineLatest` runs the block only after both sources have emitted once, then again
     * whenever either one emits. The block writes state directly, so the observer gets no `onNext`
     * handler.
     */
    private fun getCustomerCard(){
        Observables.combineLatest(
            cardUseCase.getCustomerCards(),
            parametersUseCase.getParameter("MOBILE_VIRTUAL_CARD_TYPE_CODE")
        ){ cards, type ->
            // falls back to "virtual" when the parameter is not set
            val virtualCardTypeCode = if (type.value != null) type.value!!.value else "virtual"
            // Takes the first non-null card with status "A" whose type code matches. For example,
            // with the parameter unset and cards [status "I" virtual, status "A" virtual], the
            // second card is chosen. If nothing matches, `customerCard` becomes null.
            val customerCard = cards
                .find{ card -> card != null && card.status == "A" && card.identifierTypeCode == virtualCardTypeCode }
            state = state.copy(
                customerCard = customerCard,
                cardsUpdated = true
            )
        }
            .subscribeWith(
                ViewModelObserver(
                    this,
                    showError = false
                )
            )
            .addTo(disposables)
    }
    /**
     * Each emission replaces the whole `balances` list; the refresh started in `updateBalance`
     * feeds this stream.
     */
    private fun getBalance() {
        balanceUseCase.getBalances()
            .subscribeWith(
                ViewModelObserver(
                    this,
                    showError = false,
                    onNext = {
                        state = state.copy(
                            balances = it
                        )
                    }
                )
            ).addTo(disposables)
    }
    private fun updateBalance(){
        balanceUseCase.updateBalances()
            .subscribeWith(
                ViewModelCompletableObserver(this, false)
            ).addTo(disposables)
    }
    /**
     * `init` passes false; the result reaches state through the `getCustomer` stream.
     */
    private fun updateCustomer(forceUpdate : Boolean){
        memberUseCase.updateCustomer(forceUpdate)
            .subscribeWith(
                ViewModelCompletableObserver(this, false)
            ).addTo(disposables)
    }
    /**
     * An emission whose wrapped value is null leaves `customerId` unchanged rather than clearing
     * it.
     */
    private fun getCustomer() {
        memberUseCase.getCustomer()
            .subscribeWith(
                ViewModelObserver(
                    this,
                    showError = false,
                    onNext = {
                        it.value?.let { customer ->
                            state = state.copy(
                                customerId = customer.id
                            )
                        }
                    }
                )
            ).addTo(disposables)
    }
    /**
     * The stored household account is read only after the fetch completes. If the fetch fails, the
     * read is never subscribed and `householdBalance` keeps its default. Both observers use the
     * default error setting rather than `showError = false`, and the nested subscription is added
     * to the same `disposables`.
     */
    private fun getHouseholdAccount(){
        familyUseCase.fetchHouseholdAccount()
            .subscribeWith(
                ViewModelCompletableObserver(
                    this,
                    onComplete = {
                        familyUseCase.getHouseholdAccount()
                            .subscribeWith(
                                ViewModelObserver(
                                    this,
                                    onNext = {
                                        it.value?.let { account ->
                                            state = state.copy(
                                                householdBalance = account.mainPointsBalance
                                            )
                                        }
                                    }
                                )
                            ).addTo(disposables)
                    }
                )
            )
            .addTo(disposables)
    }
}
