/*
 * Opens screens that no menu row reaches by calling the app's own router and navigator, taken from
 * the logged-in activity's Kodein injector, and waits for each one to show. The first test walks
 * through them in turn in one session. The second opens a reward's comment screen, sends a comment
 * and reads it back from the stub server's store.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobileapp.communication.presentation.contact.ContactScreen
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.presentation.settings.delete.DeleteAccountContract
import com.talronor.clm.mobileapp.core.presentation.settings.delete.DeleteAccountScreen
import com.talronor.clm.mobileapp.core.presentation.settings.rejectedOffers.RejectedOffersScreen
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract
import com.talronor.clm.mobileapp.gamification.presentation.badge.BadgesNavigationScreen
import com.talronor.clm.mobileapp.gamification.presentation.leaderboard.LeaderboardsScreen
import com.talronor.clm.mobileapp.gamification.presentation.menu.GamificationMenuScreen
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardCommentScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Screens that no row of the program leads to yet, opened as the router and the presenters open them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseUnlinkedScreensTest {
    @get:Rule
    val api = StubApiRule()

    @Test
    fun eachScreenOpensWhenItsRouteIsRaised() {
        // The router and navigator come from the running activity's injector, so they act on that
        // activity's screens.
        val kodein = logInToEnterprise().injector()
        val navigator = kodein.instance<Architecture.Navigator<NavigationScreen>>()
        // The gamification dashboard route is raised through the router, as a presenter would
        // raise it, and it lands on the badges screen.
        kodein.instance<Architecture.Router>().nextScreen(GamificationContract.GAMIFICATION_DASHBOARD_ROUTE)
        awaitScreen<BadgesNavigationScreen>()
        navigator.navigate(GAMIFICATION_MENU_SCREEN)
        // The leaderboard is reached by tapping its row in the gamification menu.
        awaitScreen<GamificationMenuScreen>().tapText("Leaderboard")
        awaitScreen<LeaderboardsScreen>()
        navigator.navigate(CONTACT_SCREEN)
        awaitScreen<ContactScreen>()
        // The reward comment screen takes the reward's id as its argument.
        navigator.navigate(REWARD_COMMENT, "RW-MUG")
        awaitScreen<RewardCommentScreen>()
        // The rejected offers and delete account screens are built from their ENTRY and a
        // backstack option; the delete screen also takes its Anonymize screen type.
        navigator.navigate(NavigationScreen(RejectedOffersScreen.ENTRY, BackstackOption.WITH))
        awaitScreen<RejectedOffersScreen>()
        navigator.navigate(NavigationScreen(DeleteAccountScreen.ENTRY, BackstackOption.WITHOUT), DeleteAccountContract.ScreenType.Anonymize)
        awaitScreen<DeleteAccountScreen>()
    }

    /** A comment sent from a reward's comment screen is signed with the customer's name. */
    @Test
    fun aCommentIsSignedWithTheCustomersName() {
        logInToEnterprise().injector().instance<Architecture.Navigator<NavigationScreen>>().navigate(REWARD_COMMENT, "RW-MUG")
        awaitScreen<RewardCommentScreen>().apply { type(R.id.rewardComment, "Holds a lot") }.tap(R.id.commentButton)
        val comments = api.server.store.list("rewardComments")
        // Polls until a comment with the typed text reaches the stub server's store.
        idleUntil { comments.any { it.asJsonObject["text"].asString == "Holds a lot" } }
        // The last stored comment is taken as the one just sent.
        assertEquals("Anna Novak", comments.last().asJsonObject["author"].asString)
    }
}
