/*
 * Builds the family list state from a household use case and a member use case. Construction
 * starts updateHousehold and subscribes to the current customer. updateHousehold starts refreshes
 * of the household account, the household customers and the customer, and subscribes to the
 * household account stream. Each value updates state by copying it, so the customer stream and the
 * account stream each change only their own fields of one shared state. All subscriptions are
 * collected in disposables.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation

import android.app.Application

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvFamilyListViewModel(app: Application) : BaseViewModel<OmvHouseholdContract.OmvFamilyListViewState>(app), OmvHouseholdContract.OmvFamilyListViewModel {
    override fun getDefaultViewState(): OmvHouseholdContract.OmvFamilyListViewState {
        return OmvHouseholdContract.OmvFamilyListViewState()
    }

    var app: Application = app
    private val familyUseCase: OmvHouseholdContract.OmvHouseholdUseCase = injector(app).instance()
    private val memberUseCase: MemberContract.MemberUseCase = injector(this.app).instance()

    /**
     * Runs during construction, so loading starts as soon as the view model exists.
     */
    init {
        updateHousehold()

        memberUseCase.getCustomer()
                .subscribeWith(ViewModelObserver(this) { optional: ClmOptional<CustomerDetails> ->
                    optional.value?.let {
                        // The as? cast leaves customerDetails null when the customer is not the
                        // Omv subtype; the screen then treats the user as a non-owner unless
                        // ownerCustomerId is also null.
                        state = state.copy(
                                customerDetails = it as? OmvMemberDataContract.OmvCustomerDetails
                        )
                    }
                }).addTo(disposables)

    }

    /**
     * Each call subscribes afresh; earlier subscriptions remain in disposables alongside the new
     * ones.
     */
    override fun updateHousehold() {

        familyUseCase.fetchHouseholdAccount()
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)

        familyUseCase.getHouseholdAccount()
                .subscribeWith(ViewModelObserver(this) { optional: ClmOptional<HouseholdDataContract.Account> ->
                    optional.value?.let {
                        // The account is what enables the tabs and hides the progress bar; the
                        // customer stream alone changes neither.
                        state = state.copy(
                                totalPointsBalance = it.mainPointsBalance,
                                renderTabs = true,
                                showProgress = false,
                                ownerCustomerId = it.ownerCustomerId,
                                account = it
                        )
                    }
                }).addTo(disposables)

        familyUseCase.fetchHouseholdCustomers()
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)

        memberUseCase.updateCustomer(true)
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)

    }
}
