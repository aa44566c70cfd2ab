/*
 * Connects the member details view to its view model: state changes are rendered on the view, user
 * actions go to the view model, and navigation goes through the router. A dependent predicate is
 * prepared with a member id just before the transactions route opens, and it is cleared on each
 * ON_START event.
 */
package com.talronor.clm.mobileapp.household.presentation.details.member

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.household.HouseholdContract

class MemberDetailsPresenter(
    val view: HouseholdContract.MemberDetailsView,
    val router: Architecture.Router,
    viewModel: HouseholdContract.MemberDetailsViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<HouseholdContract.MemberDetailsViewState, HouseholdContract.MemberDetailsViewModel>(
    viewModel,
    uiEventHandler
), HouseholdContract.MemberDetailsPresenter {


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // Clearing on start keeps a predicate prepared for one transactions visit from staying set
        // once this screen starts again.
        viewModel.clearDependentPredicate()
    }

    override fun onViewStateChanged(state: HouseholdContract.MemberDetailsViewState) {
        view.render(state)
    }

    override fun sendHousehold(
        sendHouseholdParameter: HouseholdContract.SendHouseholdParameter?,
        isChecked: Boolean
    ) {
        viewModel.sendHousehold(sendHouseholdParameter, isChecked)
    }

    override fun navigateToTransactions(id: Long) {
        // This must run before nextScreen so the predicate for this id is in place when the
        // transactions route opens.
        viewModel.prepareDependentPredicate(id)
        router.nextScreen(HouseholdContract.FamilyRoute.TransactionRoute(id))
    }

    override fun navigateToLeave(id: Long) {
        router.nextScreen(HouseholdContract.FamilyRoute.LeaveRoute(id))
    }
}
