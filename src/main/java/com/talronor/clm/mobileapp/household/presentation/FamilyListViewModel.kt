/*
 * Builds the family list view state from the household and member use cases. On construction it
 * starts fetching the household account and customers, requests a customer update, and subscribes
 * to the account and customer streams. Each non-null value from those streams is copied into
 * state. Every subscription is added to disposables.
 */
package com.talronor.clm.mobileapp.household.presentation

import android.app.Application

import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class FamilyListViewModel(var app: Application)
    : BaseViewModel<HouseholdContract.FamilyListViewState>(app)
    , HouseholdContract.FamilyListViewModel {

    /**
     * These initializers sit above the init block, so both use cases are resolved before init
     * subscribes to them.
     */
    private val familyUseCase: HouseholdContract.HouseholdUseCase = (injector(app) as KodeinAwareBase).kodein.instance()
    private val memberUseCase: MemberContract.MemberUseCase = (injector(app) as KodeinAwareBase).kodein.instance()

    override fun getDefaultViewState(): HouseholdContract.FamilyListViewState =
        HouseholdContract.FamilyListViewState()

    init {
        familyUseCase.fetchHouseholdAccount()
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
        familyUseCase.fetchHouseholdCustomers()
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
        familyUseCase.getHouseholdAccount()
                .subscribeWith(ViewModelObserver(this) {
                    // Emissions with a null value are skipped, so the last known balance and
                    // account stay in state.
                    it.value?.let {
                        state = state.copy(totalPointsBalance = it.mainPointsBalance, account = it)
                   }
                })
                .addTo(disposables)

        memberUseCase.updateCustomer(true)
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)

        memberUseCase.getCustomer()
                .subscribeWith(ViewModelObserver(this) {
                    it.value?.let {
                        // copy keeps totalPointsBalance and account, so the two streams update
                        // separate fields of the same state.
                        state = state.copy(customerDetails = it)
                    }
                })
                .addTo(disposables)

    }

}
