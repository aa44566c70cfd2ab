/*
 * Declares the contracts for the gamification features: a host screen with paged badge tabs, a
 * badges list, a menu and leaderboards. Each feature pairs a Screen bound to its own Presenter
 * type with a ViewModel over a matching state data class, following the Architecture interfaces.
 * Badge clicks travel as string ids through BadgeClickListener and BadgesPresenter.
 */
package com.talronor.clm.mobileapp.gamification.presentation

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.gamification.presentation.badge.model.BadgeCategory
import java.io.Serializable

interface GamificationContract {

    interface GamificationScreen : Architecture.Screen<GamificationPresenter>, BaseView

    interface GamificationPresenter : Architecture.Presenter {
        fun leaderboardClicked()
    }

    /**
     * Mutable, so the current page can be updated in place; it defaults to 0.
     */
    data class GamificationState(
        var currentPage: Int = 0
    )

    /**
     * Each pair holds a tab's fragment and the Int used as its title resource id.
     */
    data class BadgesTabs(
        val fragmentsWithTitleResId: List<Pair<Fragment, Int>>
    )

    interface GamificationViewModel : Architecture.ViewModel<GamificationState>

    interface BadgesScreen : Architecture.Screen<BadgesPresenter>, BaseView {
        fun render(state: BadgesState)
    }

    interface BadgesPresenter : Architecture.Presenter {
        fun badgeClicked(badgeId: String)
    }

    /**
     * The same categories list is also passed to the SearchResultData constructor.
     */
    data class BadgesState(
        val categories: List<BadgeCategory>
    ) : SearchContract.SearchResultData(categories)

    interface BadgesViewModel : Architecture.ViewModel<BadgesState>

    enum  class BadgesAchieveStatus {
        TO_ACHIEVE,
        IN_PROGRESS,
        MY_BADGES
    }

    interface BadgeClickListener {
        fun onBadgeClicked(badgeId: String)
    }

    /**
     * A singleton object, so every reference to this route is the same instance.
     */
    object GAMIFICATION_DASHBOARD_ROUTE : DashboardComponentContract.DashboardRoute

    interface GamificationMenuScreen : Architecture.Screen<GamificationMenuPresenter>, BaseView

    interface GamificationMenuPresenter : Architecture.Presenter {
        fun goToBadges()
        fun goToLeaderBoard()
    }

    /**
     * The single field has no default, so building this state always needs some value.
     */
    data class GamificationMenuState(
        val nothing: Any
    )

    interface GamificationMenuViewModel : Architecture.ViewModel<GamificationMenuState>

    /**
     * Unlike the dashboard route, this one implements only Serializable.
     */
    object LEADERBOARD_ROUTE : Serializable

    interface LeaderboardsScreen : Architecture.Screen<LeaderboardsPresenter>, BaseView {
        fun render(state: LeaderboardsState)
    }

    interface LeaderboardsPresenter : Architecture.Presenter

    /**
     * Nothing ties these flags to leaderboardList, so whoever builds the state must keep them
     * consistent. customerLeaderboardPosition stays null unless a position is set.
     */
    data class LeaderboardsState(
        var isLeaderboardEmpty: Boolean = true,
        var isCustomerOnLeaderboard: Boolean = false,
        var isWholeListViewEnabled: Boolean = false,
        var leaderboardList: List<LeaderboardPosition> = listOf(),
        var customerLeaderboardPosition: Int? = null
    )

    data class LeaderboardPosition(
        var position: Int = 0,
        var badgeCount: Int = 0,
        var name: String = "",
        var photoUrl: String = ""
    )

    interface LeaderboardsViewModel : Architecture.ViewModel<LeaderboardsState>
}
