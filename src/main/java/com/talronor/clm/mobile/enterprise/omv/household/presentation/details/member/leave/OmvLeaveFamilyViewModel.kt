/*
 * Holds the leave-family view state and runs the leave request through the household use case
 * taken from Kodein. When the request completes, it posts a leave result event, and the presenter
 * answers that event by navigating back.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.leave

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import io.reactivex.rxkotlin.addTo

class OmvLeaveFamilyViewModel(app: Application, override val id: Long) :
    BaseViewModel<OmvHouseholdContract.OmvLeaveFamilyViewState>(app), OmvHouseholdContract.OmvLeaveFamilyViewModel {

    /**
     * Resolved once, at construction, so the application injector must already be set up when this
     * view model is created.
     */
    private val useCase: OmvHouseholdContract.OmvHouseholdUseCase =
        (app.injector() as KodeinAwareBase).kodein.Instance(OmvLeaveFamilyViewModelUseCaseTypeToken())

    override fun getDefaultViewState() = OmvHouseholdContract.OmvLeaveFamilyViewState()

    override fun leaveFamily() {
        useCase.leaveFamily()
            .subscribeWith(ViewModelCompletableObserver(this, mainRequest = true) {
                postEvent(OmvHouseholdContract.OmvHouseholdCustomerLeaveResult())
            })
            .addTo(disposables)
    }
}
