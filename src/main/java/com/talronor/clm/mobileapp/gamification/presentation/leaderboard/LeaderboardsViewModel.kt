/*
 * Holds the leaderboard view state, starting from an empty LeaderboardsState by default. On
 * construction it replaces that state with a fixed leaderboard of 200 entries, with the customer
 * placed 30th.
 */
package com.talronor.clm.mobileapp.gamification.presentation.leaderboard

import android.app.Application

import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract.LeaderboardsState

class LeaderboardsViewModel(app: Application) : BaseViewModel<LeaderboardsState>(app), GamificationContract.LeaderboardsViewModel {

    override fun getDefaultViewState() = LeaderboardsState()

    init {
        setState(LeaderboardsState(
                isCustomerOnLeaderboard = true,
                isWholeListViewEnabled = true,
                isLeaderboardEmpty = false,
                leaderboardList = (1..200).map {
                    // Positions run from 1 to 200, with badge counts falling from 249 to 50, so
                    // each position equals its list index plus one.
                    GamificationContract.LeaderboardPosition(it, 250 - it, "Cusomter: $it")
                },
                customerLeaderboardPosition = 30
        ))
    }

}
