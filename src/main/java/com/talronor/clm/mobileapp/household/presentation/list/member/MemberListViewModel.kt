/*
 * Holds the state for the household member list screen. On creation it subscribes to four use-case
 * streams: relationship types, the current customer, household customers and the household
 * account. Each emission is folded into the state with copy, so each stream changes only its own
 * fields. The two actions pass a member id to the household use case and do not write state
 * themselves.
 */
package com.talronor.clm.mobileapp.household.presentation.list.member

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class MemberListViewModel(app: Application) : BaseViewModel<HouseholdContract.MemberListViewState>(app),
    HouseholdContract.MemberListViewModel {

    private val memberUseCase: MemberContract.MemberUseCase = injector(app).instance()
    private val familyUseCase: HouseholdContract.HouseholdUseCase = injector(app).instance()
    private val parameterUseCase: ParametersContract.ParametersUseCase = injector(app).instance()

    /**
     * Each callback reads the latest state with getState() before copying it, so emissions can
     * arrive in any order without overwriting fields set by the other streams. Every subscription
     * is added to disposables.
     */
    init {
        parameterUseCase.getDictionary(HouseholdDataContract.HouseholdCustomer.HOUSEHOLD_RELATIONSHIP_TYPES)
            .subscribeWith(ViewModelObserver(this) {
                setState(getState().copy(relationShipList = it))
            }).addTo(disposables)

        memberUseCase.getCustomer()
            .subscribeWith(ViewModelObserver(this) { customer ->
                customer.value?.run {
                    setState(getState().copy(customerDetails = this))
                }
            }).addTo(disposables)

        familyUseCase.getHouseholdCustomersForMemberList()
            .subscribeWith(ViewModelObserver(this) {
                setState(getState().copy(customers = it))
            }).addTo(disposables)

        familyUseCase.getHouseholdAccount()
            .subscribeWith(ViewModelObserver(this) {
                // A null account stores account as null and a balance of 0L; an account with
                // mainPointsBalance 1500 gives totalPointsBalance 1500.
                setState(getState().copy(totalPointsBalance = it.value?.mainPointsBalance ?: 0L, account = it.value))
            }).addTo(disposables)
    }

    override fun getDefaultViewState(): HouseholdContract.MemberListViewState {
        return HouseholdContract.MemberListViewState()
    }

    /**
     * Completion and errors go only to ViewModelCompletableObserver; nothing here changes the view
     * state.
     */
    override fun makeAheadOfFamily(id: Long) {
        familyUseCase.makeAheadOfFamily(id)
            .subscribeWith(ViewModelCompletableObserver(this)).addTo(disposables)
    }

    override fun removeFromFamily(id: Long) {
        familyUseCase.removeFromFamily(id)
            .subscribeWith(ViewModelCompletableObserver(this)).addTo(disposables)
    }
}
