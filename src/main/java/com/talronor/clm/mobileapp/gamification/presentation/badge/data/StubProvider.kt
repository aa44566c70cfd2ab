/*
 * Serves fixed badge data: each achieve status maps to a ready list of categories, and each
 * category carries its badges.
 */
package com.talronor.clm.mobileapp.gamification.presentation.badge.data

import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract
import com.talronor.clm.mobileapp.gamification.presentation.badge.model.Badge
import com.talronor.clm.mobileapp.gamification.presentation.badge.model.BadgeCategory

/**
 * The badges of each achieve status. The program has no badge service: like the leaderboard's
 * view model, it shows a fixed set.
 */
class StubProvider {
    /**
     * A category may hold no badges, as IN_PROGRESS's Shop does, so views must cope with an empty
     * list under a title.
     */
    private val badges = mapOf(
        GamificationContract.BadgesAchieveStatus.TO_ACHIEVE to listOf(
            BadgeCategory("Travel", listOf(Badge("ROAD_TRIP", "Road trip"), Badge("GLOBETROTTER", "Globetrotter"))),
            BadgeCategory("Shop", listOf(Badge("COFFEE_LOVER", "Coffee lover")))),
        GamificationContract.BadgesAchieveStatus.IN_PROGRESS to listOf(
            BadgeCategory("Travel", listOf(Badge("COMMUTER", "Commuter"))),
            BadgeCategory("Shop", emptyList())),
        GamificationContract.BadgesAchieveStatus.MY_BADGES to listOf(
            BadgeCategory("Activity", listOf(Badge("BEST_MATE", "Best Mate"), Badge("BOOK_LOVER", "Book Lover"), Badge("FIT_MATE", "Fit Mate"))))
    )

    /**
     * getValue throws NoSuchElementException for a status missing from the map instead of
     * returning null; e.g. TO_ACHIEVE yields Travel with two badges and Shop with one.
     */
    fun getBadgeCategories(status: GamificationContract.BadgesAchieveStatus): List<BadgeCategory> = badges.getValue(status)
}
