/*
 * Defines the badge dashboard state and publishes it through the base model's onStateChanged.
 * runTasks builds a fixed state holding three achievements dated relative to today.
 * BadgeDashboardViewRenderer reads the badge count, the leaderboard position and at most the first
 * three achievements from that state.
 */
package com.talronor.clm.mobileapp.gamification.dashboard

import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentModel
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentObserver
import org.joda.time.LocalDate

class BadgeDashboardComponentModel : BaseDashboardComponentModel<BadgeDashboardComponentModel.Companion.BadgeDashboardDataState>() {

    companion object {
        data class BadgeDashboardDataState(
                var badgeCount: Long,
                var leaderboardPosition: Long,
                var achievements: List<DashboardAchievement>
        )

        data class DashboardAchievement(
                var imageUrl: String,
                var title: String,
                var date: LocalDate
        )
    }

    init {
        DashboardComponentObserver(this)
    }

    override fun runTasks() {
        val achievement1 = DashboardAchievement("", "Best Mate", LocalDate.now())
        val achievement2 = DashboardAchievement("", "Book Lover", LocalDate.now().minusDays(1))
        val achievement3 = DashboardAchievement("", "Fit Mate", LocalDate.now().minusDays(2))
        // Example: badgeCount 25 is non-zero, so the renderer shows the achievements group with
        // position 35 and fills all three slots with dates from today back to two days ago.
        onStateChanged(BadgeDashboardDataState(25L, 35L, listOf(achievement1, achievement2, achievement3)))
    }
}
