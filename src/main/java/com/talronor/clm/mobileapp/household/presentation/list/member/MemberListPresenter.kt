/*
 * Connects the household member list view to its view model. State updates arriving through
 * onViewStateChanged go straight to the view. A member tap routes to that member's account detail
 * screen. The options sheet gets this presenter as its listener, so its two choices come back here
 * and reach the view model by member id.
 */
package com.talronor.clm.mobileapp.household.presentation.list.member

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.presentation.list.dialog.MemberBottomSheetDialogFragment

class MemberListPresenter(
        val view: HouseholdContract.MemberListView,
        val router: Architecture.Router,
        viewModel: HouseholdContract.MemberListViewModel,
        uiEventHandler: Architecture.UiEventHandler,
        private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>
) : BasePresenter<HouseholdContract.MemberListViewState, HouseholdContract.MemberListViewModel>(viewModel, uiEventHandler), HouseholdContract.MemberListPresenter, MemberBottomSheetDialogFragment.MemberOptionsListener {

    override fun onViewStateChanged(state: HouseholdContract.MemberListViewState) {
        view.render(state)
    }

    override fun navigateToDetails(id: Long) {
        router.nextScreen(HouseholdContract.FamilyRoute.AccountDetailRoute(id))
    }

    override fun showOptionsMenu(id: Long, isChild: Boolean) {
        // Passing this as the listener is what makes the sheet call onMakeAheadOfFamilyClicked or
        // onRemoveFromFamilyClicked on this presenter.
        navigator.showCLMDialog(MemberBottomSheetDialogFragment.getInstance(this, id, isChild))
    }

    override fun onMakeAheadOfFamilyClicked(id: Long) {
        viewModel.makeAheadOfFamily(id)
    }

    override fun onRemoveFromFamilyClicked(id: Long) {
        viewModel.removeFromFamily(id)
    }
}
