/*
 * Presenter with no logic of its own beyond BasePresenter, apart from passing view model states to
 * the leaderboard screen.
 */
package com.talronor.clm.mobileapp.gamification.presentation.leaderboard

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract

/** The leaderboard screen's presenter: renders each state of its view model. */
class LeaderboardsPresenter(
    val view: GamificationContract.LeaderboardsScreen,
    viewModel: GamificationContract.LeaderboardsViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<GamificationContract.LeaderboardsState, GamificationContract.LeaderboardsViewModel>(viewModel, uiEventHandler),
    GamificationContract.LeaderboardsPresenter {

    /**
     * Overrides BasePresenter's state hook; the whole state goes to render, so the screen must
     * draw everything from it alone.
     */
    override fun onViewStateChanged(state: GamificationContract.LeaderboardsState) {
        view.render(state)
    }
}
