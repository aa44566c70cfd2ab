/*
 * Presenter for the badges navigation screen whose only behaviour of its own is moving to the next
 * screen when the leaderboard is chosen; state handling comes from BasePresenter with the given
 * view model and event handler.
 */
package com.talronor.clm.mobileapp.gamification.presentation.badge

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract

open class BadgesNavigationPresenter(val router: Architecture.Router,
                                     viewModel: GamificationContract.GamificationViewModel,
                                     uiEventHandler: Architecture.UiEventHandler) : BasePresenter<GamificationContract.GamificationState, GamificationContract.GamificationViewModel>(viewModel, uiEventHandler), GamificationContract.GamificationPresenter {

    override fun leaderboardClicked() {
        router.nextScreen()
    }
}
