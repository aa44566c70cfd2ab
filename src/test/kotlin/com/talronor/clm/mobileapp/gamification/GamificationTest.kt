/*
 * Checks the gamification module's badge tabs and leaderboard view models in a Robolectric
 * application built from the core, communication, content and gamification modules. The tabs
 * helper creates a themed activity, registers it with the ActivityWrapper, then attaches every
 * fragment the BadgesTabs binding provides. Only after that are view models resolved with each
 * fragment as their Kodein context. The tests read the view models' state directly, with no screen
 * drawn.
 */
package com.talronor.clm.mobileapp.gamification

import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.talronor.clm.mobileapp.communication.communicationDependency
import com.talronor.clm.mobileapp.content.contentDependency
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The program's start with the modules up to gamification, in EnterpriseApplication's order. */
class GamificationTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, communicationDependency, contentDependency, gamificationDependency)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = GamificationTestApplication::class)
class GamificationTest {
    private val app: GamificationTestApplication = ApplicationProvider.getApplicationContext()

    /** The badges tabs' fragments as the module makes them, attached to an activity. */
    private fun tabs(): List<Fragment> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup() runs its creation, so it is in place
        // when the activity builds itself.
        controller.get().setTheme(R.style.FullScreenDialog)
        val activity = controller.setup().get()
        // The program's activity registers itself with the wrapper the screens' styles read
        app.kodein.instance<ActivityWrapper>().activity = activity
        val tabs = app.kodein.instance<GamificationContract.BadgesTabs>().fragmentsWithTitleResId.map { it.first }
        // commitNow attaches each fragment at once, with a distinct tag per index (tab0, tab1,
        // tab2), so the view models resolved afterwards see attached fragments.
        tabs.forEachIndexed { index, fragment -> activity.supportFragmentManager.beginTransaction().add(fragment, "tab$index").commitNow() }
        return tabs
    }

    @Test
    fun eachBadgesTabShowsTheCategoriesOfItsStatus() {
        val names = tabs().map { fragment ->
            val viewModel = app.kodein.with(fragment).instance<GamificationContract.BadgesViewModel>()
            viewModel.getState().categories.flatMap { category -> category.badges.map { it.title } }
        }
        // Three tabs, in the order BadgesTabs lists them; each inner list holds its badges'
        // titles, category by category.
        assertEquals(listOf(listOf("Road trip", "Globetrotter", "Coffee lover"), listOf("Commuter"),
            listOf("Best Mate", "Book Lover", "Fit Mate")), names)
    }

    @Test
    fun leaderboardPlacesTheCustomer() {
        val fragment = tabs().first()
        // The leaderboard view model is resolved with the first tab's fragment as context.
        val state = app.kodein.with(fragment).instance<GamificationContract.LeaderboardsViewModel>().getState()
        // The full list of 200 entries is loaded, the customer sits at position 30, and the
        // whole-list view is enabled.
        assertEquals(200, state.leaderboardList.size)
        assertEquals(30, state.customerLeaderboardPosition)
        assertEquals(true, state.isWholeListViewEnabled)
    }
}
