/*
 * Backs the household member list screen. On creation it starts four independent loads:
 * relationship types, the current customer, the household's customers and the household account.
 * Each load merges its result into the view state with copy, so results can arrive in any order
 * without erasing fields set by the others. The two member actions run completables and report
 * failures through the error-showing observer, but they do not reload the state. Every
 * subscription is collected in disposables.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.list.member

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvMemberListViewModel(app: Application) : BaseViewModel<OmvHouseholdContract.OmvMemberListViewState>(app),
    OmvHouseholdContract.OmvMemberListViewModel {

    /**
     * Resolved from the Application's Kodein injector when the view model is constructed, so the
     * needed bindings must already be registered.
     */
    private val memberUseCase: MemberContract.MemberUseCase = app.injector().instance()
    private val familyUseCase: OmvHouseholdContract.OmvHouseholdUseCase = app.injector().instance()
    private val parameterUseCase: ParametersContract.ParametersUseCase = app.injector().instance()


    /**
     * Starting state shown before any load delivers data.
     */
    override fun getDefaultViewState(): OmvHouseholdContract.OmvMemberListViewState = OmvHouseholdContract.OmvMemberListViewState()

    /**
     * Only triggers the use case and surfaces errors; any list refresh afterwards must come from
     * the use case's own streams.
     */
    override fun makeAheadOfFamily(id: Long) {
        familyUseCase.makeAheadOfFamily(id)
            .subscribeWith(ViewModelCompletableObserver(this, showError = true))
            .addTo(disposables)
    }

    override fun removeFromFamily(id: Long) {
        familyUseCase.removeFromFamily(id)
            .subscribeWith(ViewModelCompletableObserver(this, showError = true))
            .addTo(disposables)
    }

    /**
     * Runs after the property initializers above because Kotlin executes them in textual order.
     * Moving this block above the use case fields would leave them null when the subscriptions
     * start.
     */
    init {
        parameterUseCase.getDictionary(HouseholdDataContract.HouseholdCustomer.HOUSEHOLD_RELATIONSHIP_TYPES)
            .subscribeWith(ViewModelObserver(this, onSuccess = {
                state = state.copy(relationShipList = it)
            }))
            .addTo(disposables)

        // A null customer value leaves customerDetails unchanged. Details that are not
        // OmvCustomerDetails set it to null.
        memberUseCase.getCustomer()
            .subscribeWith(ViewModelObserver(this, onSuccess = {
                it.value?.let { customerDetails ->
                    state = state.copy(customerDetails = customerDetails as? OmvMemberDataContract.OmvCustomerDetails)
                }
            }))
            .addTo(disposables)

        // Replaces the whole customers list each time it emits rather than appending to it.
        familyUseCase.getHouseholdCustomersForMemberList()
            .subscribeWith(ViewModelObserver(this, onSuccess = {
                state = state.copy(customers = it)
            }))
            .addTo(disposables)

        // With no household account, totalPointsBalance falls back to 0, while account and
        // maxHouseholdSize become null.
        familyUseCase.getHouseholdAccount()
            .subscribeWith(ViewModelObserver(this, onSuccess = {
                state = state.copy(account = it.value, totalPointsBalance = it.value?.mainPointsBalance ?: 0L
                                                                                                , maxHouseholdSize = it.value?.maxHouseholdSize )
            }))
            .addTo(disposables)
    }
}
