/*
 * Turns the gamification menu's two row clicks into navigation: the screen calls goToBadges or
 * goToLeaderBoard, and each one pushes a fixed route through the router.
 */
package com.talronor.clm.mobileapp.gamification.presentation.menu

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract

class GamificationMenuPresenter(
    val router: Architecture.Router,
    viewModel: GamificationContract.GamificationMenuViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<GamificationContract.GamificationMenuState, GamificationContract.GamificationMenuViewModel>(viewModel, uiEventHandler), GamificationContract.GamificationMenuPresenter {

    /**
     * The Badges row opens the dashboard route, not a separate badges route.
     */
    override fun goToBadges() {
        router.nextScreen(GamificationContract.GAMIFICATION_DASHBOARD_ROUTE)
    }

    override fun goToLeaderBoard() {
        router.nextScreen(GamificationContract.LEADERBOARD_ROUTE)
    }
}
