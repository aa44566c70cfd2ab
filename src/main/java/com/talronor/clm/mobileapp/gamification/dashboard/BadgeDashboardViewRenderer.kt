/*
 * Fills the badge dashboard view from a BadgeDashboardDataState. The badge count label is set on
 * every render, while the leaderboard position and the three achievement slots are shown only when
 * the count is non-zero. Each render also wires the more button to the gamification dashboard
 * route. The nested builder creates a renderer only after a router has been assigned to it.
 */
package com.talronor.clm.mobileapp.gamification.dashboard

import android.view.View
import androidx.constraintlayout.widget.Group
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.gamification.R
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract
import com.github.salomonbrys.kodein.instance

class BadgeDashboardViewRenderer(
        val view: View,
        val router: Architecture.Router
): DashboardComponentContract.DashboardComponentRenderer<BadgeDashboardComponentModel.Companion.BadgeDashboardDataState> {

    /**
     * Resolved once, when the renderer is constructed, from the Kodein injector reached through
     * the view's context, and then reused for every achievement date.
     */
    private val dateFormatter: ClmDateFormatter = view.context.injector().instance()

    override fun render(state: BadgeDashboardComponentModel.Companion.BadgeDashboardDataState) {
        state ?: return

        view.findViewById<CLMLabel>(R.id.clmBadgeDashboardBadgeCount)
                .text = view.context.getString(R.string.labels_gamification_dashboard_badges_count, state.badgeCount)

        // A count of zero hides the whole achievements group and leaves the position and slot
        // views untouched; any other count, including a negative one, shows and refreshes them.
        if (state.badgeCount == 0L) {
            view.findViewById<Group>(R.id.clmBadgeDashboardAchievementsVisibilityGroup)
                    .visibility = View.GONE
        } else {
            view.findViewById<Group>(R.id.clmBadgeDashboardAchievementsVisibilityGroup)
                    .visibility = View.VISIBLE

            view.findViewById<CLMLabel>(R.id.clmBadgeDashboardLeaderboardPosition)
                    .text = state.leaderboardPosition.toString()

            // getOrNull turns missing entries into null, so a list shorter than three hides the
            // unused slots and entries past the third are ignored; with two achievements, for
            // example, slot 3 becomes GONE.
            view.findViewById<View>(R.id.clmBadgeDashboardAchievement1)
                    .setAchievement(state.achievements.getOrNull(0))

            view.findViewById<View>(R.id.clmBadgeDashboardAchievement2)
                    .setAchievement(state.achievements.getOrNull(1))

            view.findViewById<View>(R.id.clmBadgeDashboardAchievement3)
                    .setAchievement(state.achievements.getOrNull(2))
        }

        // setOnClickListener replaces the previous listener on each render, and navigation happens
        // whatever the badge count is.
        view.findViewById<CLMButton>(R.id.clmBadgeDashboardMoreButton)
                .setOnClickListener {
                    router.nextScreen(GamificationContract.GAMIFICATION_DASHBOARD_ROUTE)
                }
    }

    private fun View.setAchievement(achievement: BadgeDashboardComponentModel.Companion.DashboardAchievement?)  {
        // A null achievement hides the whole slot and returns before any child view is looked up.
        achievement ?: run {
            this.visibility = View.GONE
            return
        }

        this.visibility = View.VISIBLE
        this.findViewById<CLMTintableImageView>(R.id.itemBadgeIcon)
        this.findViewById<CLMLabel>(R.id.itemBadgeName).text = achievement.title
        // Joda's LocalDate.toDate yields a java.util.Date at the start of that day in the default
        // time zone, which the injected formatter then formats.
        this.findViewById<CLMLabel>(R.id.itemBadgeDate).text = dateFormatter.formatDate(achievement.date.toDate())
    }

    class DashboardComponentRendererBuilder
        : DashboardComponentContract.DashboardComponentRenderer.Builder<BadgeDashboardComponentModel.Companion.BadgeDashboardDataState>,
        DashboardComponentContract.UsesRouter {
        override lateinit var router: Architecture.Router

        override fun build(view: View): DashboardComponentContract.DashboardComponentRenderer<BadgeDashboardComponentModel.Companion.BadgeDashboardDataState> {
            // Checking isInitialized avoids the exception that reading an unset lateinit would
            // throw, so a missing router surfaces as DashboardRendererInitializationException
            // instead.
            return (if (::router.isInitialized) router else null)?.let {
                BadgeDashboardViewRenderer(view, it)
            } ?: throw DashboardComponentContract.DashboardRendererInitializationException
        }
    }
}
