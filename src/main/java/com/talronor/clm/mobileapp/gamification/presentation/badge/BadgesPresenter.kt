/*
 * Presenter for the badges list: every state change from the view model is passed straight to the
 * screen's render, and badge clicks arrive through badgeClicked with the badge code.
 */
package com.talronor.clm.mobileapp.gamification.presentation.badge

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract

class BadgesPresenter(val view: GamificationContract.BadgesScreen,
                      viewModel: GamificationContract.BadgesViewModel,
                      uiEventHandler: Architecture.UiEventHandler) : BasePresenter<GamificationContract.BadgesState, GamificationContract.BadgesViewModel>(viewModel, uiEventHandler), GamificationContract.BadgesPresenter {

    override fun onViewStateChanged(state: GamificationContract.BadgesState) {
        // The screen redraws from the whole state on each change.
        view.render(state)
    }

    override fun badgeClicked(badgeId: String) {
        //TODO: define what should happen on badge click
    }
}
