/*
 * Connects the family list view model to its view: each view state handed to this presenter is
 * passed straight to the view for rendering.
 */
package com.talronor.clm.mobileapp.household.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.household.HouseholdContract

class FamilyListPresenter(val view: HouseholdContract.FamilyListView,
                          val router: Architecture.Router,
                          viewModel: HouseholdContract.FamilyListViewModel,
                          uiEventHandler: Architecture.UiEventHandler) :
        HouseholdContract.FamilyListPresenter,
        BasePresenter<HouseholdContract.FamilyListViewState, HouseholdContract.FamilyListViewModel>(viewModel, uiEventHandler) {

    /**
     * No filtering or comparison happens here, so the view redraws for every state it receives,
     * including repeated ones.
     */
    override fun onViewStateChanged(state: HouseholdContract.FamilyListViewState) {
        view.render(state)
    }

}
