/*
 * Presenter for the gamification screen; besides BasePresenter's state handling, it only routes
 * the leaderboard click.
 */
package com.talronor.clm.mobileapp.gamification.presentation

import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.util.injector

/** The gamification screen's presenter: the leaderboard button opens the leaderboard. */
class GamificationPresenter(
    val view: GamificationContract.GamificationScreen,
    viewModel: GamificationContract.GamificationViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<GamificationContract.GamificationState, GamificationContract.GamificationViewModel>(viewModel, uiEventHandler),
    GamificationContract.GamificationPresenter {

    /**
     * The Router is looked up through the view's context at click time instead of being injected,
     * so a new instance is resolved on each click.
     */
    override fun leaderboardClicked() {
        view.context.injector().kodein.instance<Architecture.Router>().nextScreen(GamificationContract.LEADERBOARD_ROUTE)
    }
}
