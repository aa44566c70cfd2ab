/*
 * Connects the leave-family view to its view model. Clicks from the view are throttled and sent to
 * viewModel.leaveFamily(). States coming back through BasePresenter are passed to view.render. A
 * HouseholdCustomerLeaveResult success event makes the router return to the previous screen.
 */
package com.talronor.clm.mobileapp.household.presentation.details.member.leave

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.household.HouseholdContract
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class LeaveFamilyPresenter (val view: HouseholdContract.LeaveFamilyView,
                            val router: Architecture.Router,
                            viewModel: HouseholdContract.LeaveFamilyViewModel,
                            uiEventHandler: Architecture.UiEventHandler) :
        BasePresenter<HouseholdContract.LeaveFamilyViewState, HouseholdContract.LeaveFamilyViewModel>(viewModel, uiEventHandler),
        HouseholdContract.LeaveFamilyPresenter {

    /**
     * throttleFirst lets the first click through and drops more clicks for 300 ms, so a double tap
     * sends one leave request. The subscription joins disposables so it is released with the
     * presenter's other subscriptions.
     */
    init {
        view.leaveFamily()
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe { viewModel.leaveFamily() }
                .addTo(disposables)
    }

    override fun onViewStateChanged(state: HouseholdContract.LeaveFamilyViewState) {
        view.render(state)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Only the leave result is handled here; every other success result goes to the base
        // presenter's handling.
        when(successResult) {
            is HouseholdContract.HouseholdCustomerLeaveResult -> router.previousScreen()
            else -> super.handleSuccessEvent(successResult)
        }
    }
}
