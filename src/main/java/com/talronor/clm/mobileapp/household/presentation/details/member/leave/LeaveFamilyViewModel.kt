/*
 * Holds the leave-family view state and runs the leave request. leaveFamily() subscribes to the
 * use case's Completable. On success it posts a HouseholdCustomerLeaveResult event, which the
 * presenter turns into backward navigation.
 */
package com.talronor.clm.mobileapp.household.presentation.details.member.leave

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class LeaveFamilyViewModel(app: Application,
                           override val id: Long) :
        BaseViewModel<HouseholdContract.LeaveFamilyViewState>(app),
    HouseholdContract.LeaveFamilyViewModel {

    /**
     * Resolved once from the application's injector when the view model is built.
     */
    private val useCase: HouseholdContract.HouseholdUseCase = injector(app).instance()

    override fun getDefaultViewState(): HouseholdContract.LeaveFamilyViewState {
        return HouseholdContract.LeaveFamilyViewState()
    }

    override fun leaveFamily() {
        // subscribeWith returns the observer so it can be added to disposables and released with
        // the view model.
        useCase.leaveFamily()
            .subscribeWith(ViewModelCompletableObserver(this) {
                postEvent(HouseholdContract.HouseholdCustomerLeaveResult())
            })
            .addTo(disposables)
    }
}
