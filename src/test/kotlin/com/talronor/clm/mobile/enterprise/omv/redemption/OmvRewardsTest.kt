/*
 * Tests the rewards flow on the running activity against the stub server. It covers the catalogue
 * and donations lists reached from the empty basket's links, a reward's details and its buy
 * button, filtering and search, and the wishlist heart. It also covers the basket's points total
 * and orders that are placed or refused. The private helpers chain:
 * openCatalogueFromTheEmptyBasket taps one of the empty basket's links, details opens a reward
 * from the list that link led to, and putInBasket buys the reward and opens the basket. basketWith
 * joins details and putInBasket. The one test that edits the server's seed does so before logging
 * in, so the app reads the changed data from its start.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.view.View
import android.view.ViewGroup
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.home.presentation.OmvHomeScreen
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.tapMenu
import com.talronor.clm.mobile.enterprise.omv.offers.tapShowAll
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.find
import com.talronor.clm.mobile.enterprise.omv.location.tapMore
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.screen
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobileapp.core.presentation.CLMImageHeader
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.search.SearchScreen
import com.talronor.clm.mobileapp.core.util.components.CLMFilterSearchView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class OmvRewardsTest {
    @get:Rule
    val api = StubApiRule()

    private fun View.all(id: Int): List<View> = (if (this.id == id) listOf(this) else emptyList()) +
        (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all(id) } else emptyList())

    /** From the empty basket, taps a link of its text: the catalogue ([link] 0) or the donations (1). */
    private fun OmvSiActivity.openCatalogueFromTheEmptyBasket(link: Int = 0) {
        tapMore("More basket")
        val basket = awaitScreen<OmvBasketCheckoutScreen>()
        val label = basket.findViewById<android.widget.TextView>(R.id.emptyBasketLabel)
        // The links exist only once the label's text is a Spanned and the label shows.
        idleUntil { label.text is android.text.Spanned && label.isShown }
        val text = label.text as android.text.Spanned
        // Sorting by start offset makes link 0 the first link in the text and link 1 the second.
        // An index past the number of links throws.
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }[link].onClick(label)
    }

    @Test
    fun catalogueFromTheBasketListsTheRewardsAndItsDetailsGoToTheBasket() {
        val activity = logInThroughScreens()
        activity.openCatalogueFromTheEmptyBasket()
        val catalogue = activity.awaitScreen<OmvRewardScreen>()
        // The catalogue fills its list after it shows, so the test waits for Beach towel before
        // checking both rewards.
        idleUntil { "Beach towel" in catalogue.texts() }
        assertTrue(catalogue.texts().toString(), catalogue.texts().containsAll(listOf("Coffee mug", "Beach towel")))
        // Plant ten trees is reached through the donations link, so the catalogue must not list
        // it.
        assertTrue(catalogue.texts().toString(), "Plant ten trees" !in catalogue.texts())
        catalogue.tapText("Coffee mug")
        val details = activity.awaitScreen<OmvRewardDetailsScreen>()
        idleUntil { "A ceramic mug" in details.texts() }
        details.tap(R.id.rewardDetailsBuyButton)
        // The in-basket indicator becoming visible shows that the buy tap added the reward.
        idleUntil { details.findViewById<View>(R.id.items_in_basket_view).visibility == View.VISIBLE }
    }

    /** Opens [reward]'s details from the catalogue, once they show its [description]. */
    private fun OmvSiActivity.details(reward: String, description: String, link: Int = 0): OmvRewardDetailsScreen {
        // Link 0 leads to the rewards catalogue and any other link to the donations list, where
        // the reward is then tapped.
        openCatalogueFromTheEmptyBasket(link)
        (if (link == 0) awaitScreen<OmvRewardScreen>() else awaitScreen<OmvDonationsScreen>()).tapText(reward)
        return awaitScreen<OmvRewardDetailsScreen>().also { details -> details.awaitTexts(description) }
    }

    /** Puts [reward] into the basket from its details and opens the basket from there. */
    private fun OmvSiActivity.basketWith(reward: String, description: String, link: Int = 0): OmvBasketCheckoutScreen =
        putInBasket(details(reward, description, link), reward)

    /** Puts the reward of [details], [reward], into the basket and opens the basket from there. */
    private fun OmvSiActivity.putInBasket(details: OmvRewardDetailsScreen, reward: String): OmvBasketCheckoutScreen {
        val inBasket = details.findViewById<View>(R.id.items_in_basket_view)
        // The indicator's texts are kept from before any tap, so the loop can tell a tap that
        // added the item from one that added nothing. This check still works when the basket
        // already holds other items and the indicator showed beforehand, as it does in the points
        // test.
        val count = inBasket.texts()
        // A tap before the details have their price plan adds nothing: the user taps again until the basket's count changes
        idleUntil(8000) { inBasket.texts() != count || false.also { details.tap(R.id.rewardDetailsBuyButton); idleUntil(1000) { inBasket.texts() != count } } }
        // The indicator opens the basket, which must then list the reward.
        inBasket.performClick()
        return awaitScreen<OmvBasketCheckoutScreen>().also { basket -> basket.awaitTexts(reward) }
    }

    @Test
    fun theDonationsListOnlyDonationsAndOneGoesToTheBasket() {
        val activity = logInThroughScreens()
        // Link 1 opens the donations list rather than the catalogue.
        val details = activity.details("Plant ten trees", "A donation to the forest fund", link = 1)
        details.tap(R.id.rewardDetailsBuyButton)
        idleUntil { details.findViewById<View>(R.id.items_in_basket_view).visibility == View.VISIBLE }
        // Going back from the details returns to the donations list, which must hold none of the
        // catalogue's rewards.
        activity.onBackPressedDispatcher.onBackPressed()
        val donations = activity.awaitScreen<OmvDonationsScreen>()
        assertTrue(donations.texts().toString(), "Coffee mug" !in donations.texts() && "Beach towel" !in donations.texts())
    }

    @Test
    fun theFilterSortsTheRewardsByNameAndTheSearchFindsOneByName() {
        val activity = logInThroughScreens()
        activity.openCatalogueFromTheEmptyBasket()
        val catalogue = activity.awaitScreen<OmvRewardScreen>()
        catalogue.awaitTexts("Coffee mug")
        // The filter and search entries are the CLMFilterSearchView's own views, so they are
        // clicked directly rather than by id.
        catalogue.findViewById<CLMFilterSearchView>(R.id.filterSearch).filter.performClick()
        val filter = activity.awaitScreen<OmvRewardsFilterScreen>()
        // Name Z-A sorts descending, so Coffee mug must come before Beach towel.
        filter.tapText("Name Z-A")
        filter.tap(R.id.show)
        val filtered = activity.awaitScreen<OmvRewardScreen>()
        filtered.awaitTexts("Coffee mug", "Beach towel")
        // The list sorts again after it shows, so the order is waited for before it is asserted.
        idleUntil { filtered.texts().indexOf("Coffee mug") < filtered.texts().indexOf("Beach towel") }
        assertTrue(filtered.texts().toString(), filtered.texts().indexOf("Coffee mug") < filtered.texts().indexOf("Beach towel"))

        filtered.findViewById<CLMFilterSearchView>(R.id.filterSearch).searchButton.performClick()
        val search = activity.awaitScreen<SearchScreen>()
        // Typing "towel" leaves Beach towel in the results, and tapping it opens the same details
        // screen the catalogue does.
        search.type(R.id.searchInputText, "towel")
        search.awaitTexts("Beach towel")
        search.tapText("Beach towel")
        activity.awaitScreen<OmvRewardDetailsScreen>().awaitTexts("A large towel")
    }

    @Test
    fun theHeartPutsARewardOnTheWishlistAndASecondTapTakesItOff() {
        // details runs inside apply for its side effect, and the details screen is then fetched
        // again as the shown screen.
        val activity = logInThroughScreens().apply { details("Beach towel", "A large towel") }
        val heart = activity.awaitScreen<OmvRewardDetailsScreen>().findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).leftActionImage
        // A user taps the heart once it shows: on the screen in front, drawn from its loaded animation
        idleUntil { heart.isShown && heart.composition != null }
        heart.performClick()
        // The first tap animates the heart's progress up toward 1 and the second back toward 0.
        // The 0.9 and 0.1 thresholds accept an animation that ends near those values rather than
        // exactly on them.
        idleUntil { heart.progress > 0.9f }
        assertTrue(heart.progress.toString(), heart.progress > 0.9f)
        heart.performClick()
        idleUntil { heart.progress < 0.1f }
        assertTrue(heart.progress.toString(), heart.progress < 0.1f)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun theBasketAndItsSummaryShowThePointsTheOrderCosts() {
        val activity = logInThroughScreens()
        // The towel goes into the basket first through the empty basket's link.
        activity.basketWith("Beach towel", "A large towel")
        // The mug is then reached a second way, from home (menu item 0) and its Rewards show-all,
        // and added to the same basket.
        activity.tapMenu(0)
        activity.tapShowAll("Rewards")
        activity.awaitScreen<OmvRewardScreen>().tapText("Coffee mug")
        val basket = activity.putInBasket(activity.awaitScreen<OmvRewardDetailsScreen>().apply { awaitTexts("A ceramic mug") }, "Coffee mug")
        // Three mugs (40 points each) and the towel (60)
        val mug = checkNotNull(basket.find { it.parent is RecyclerView && "Coffee mug" in it.texts() })
        // Two increases take the mug from 1 to 3. That gives 3 × 40 + 60 = 180 points, which the
        // basket and then the summary must both show.
        repeat(2) { mug.findViewById<View>(R.id.clmStepperIncreaseLayout).performClick() }
        basket.awaitTexts("180 Points")
        basket.tap(R.id.basketCheckoutButton)
        activity.awaitScreen<OmvBasketSummaryScreen>().awaitTexts("180 Points")
    }

    @Test
    fun anOrderBeyondThePointsBalanceIsRefusedAndNothingIsOrdered() {
        // The car wash for points alone: its points-and-money plan is the enterprise program's
        api.server.store.find("rewards", "code", "RW-WASH").getAsJsonArray("pricePlans")
            .let { plans -> plans.remove(plans.first { it.asJsonObject["code"].asString == "PP-WASH-CARD" }) }
        // The login comes after the seed edit, so the app only ever sees the car wash without that
        // price plan.
        val activity = logInThroughScreens()
        activity.basketWith("Car wash", "One premium car wash").tap(R.id.basketCheckoutButton)
        val summary = activity.awaitScreen<OmvBasketSummaryScreen>()
        // The count is taken just before the order tap, so the final check proves the refused
        // order stored nothing.
        val ordersBefore = api.server.store.list("orders").size()
        summary.tap(R.id.basketSummaryOrderButton)
        // A condition that is never true runs the looper for the full 3000 ms, which gives the
        // order request time to finish before the screen and store are checked.
        idleUntil(3000) { false }
        // A refused order leaves the summary as the shown screen.
        assertTrue(activity.screen() is OmvBasketSummaryScreen)
        assertEquals(ordersBefore, api.server.store.list("orders").size())
    }


    @Test
    @Config(qualifiers = "h2000dp")
    fun aCommentGoesWithTheOrderPlacedFromTheSummaryAndItsPointsLeaveTheBalanceHomeShows() {
        val activity = logInThroughScreens()
        // The family's points: Anna's 1250 and her son's 250
        activity.awaitScreen<OmvHomeScreen>().awaitTexts("1500 points")
        val basket = activity.basketWith("Plant ten trees", "A donation to the forest fund", link = 1)
        basket.tap(R.id.basketCheckoutButton)
        // The summary's add-comment link opens the comment screen, and sending the comment returns
        // to the summary, which shows the comment.
        activity.awaitScreen<OmvBasketSummaryScreen>().tapText(activity.getString(R.string.rewards_summary_comment_add_coment_label))
        val comment = activity.awaitScreen<OmvBasketCommentScreen>()
        comment.type(R.id.comment, "Leave it at the desk")
        comment.tap(R.id.sendComment)
        val summary = activity.awaitScreen<OmvBasketSummaryScreen>()
        summary.awaitTexts("Leave it at the desk")
        val ordersBefore = api.server.store.list("orders").size()
        summary.tap(R.id.basketSummaryOrderButton)
        val confirmation = activity.awaitScreen<OmvBasketConfirmationScreen>()
        val orders = api.server.store.list("orders")
        assertEquals(ordersBefore + 1, orders.size())
        val order = orders.last().asJsonObject
        assertEquals("Leave it at the desk", order.get("comment").asString)
        // The latest point transaction must take 20 points away, matching home's fall from 1500 to
        // 1480.
        assertEquals(-20L, api.server.store.list("pointTransactions").last().asJsonObject.get("points").asLong)
        // Tapping the confirmation's toolbar leads back home, where the balance is read again.
        confirmation.tap(R.id.basketConfirmationToolbar)
        activity.awaitScreen<OmvHomeScreen>().awaitTexts("1480 points")
    }
}
