/*
 * Starts each test from openRewards, the helper in EnterpriseRewardsTest.kt in this package, and
 * drives one control of the rewards screen: search, the filter's sort, or a bid through the
 * auctions tab. Screens are reached with awaitScreen or, for the auction list, found by simple
 * class name in the view tree. Results are checked in the texts shown or in the store's
 * auctionBids list.
 */
package com.talronor.clm.mobile.enterprise.redemption

import android.view.View
import com.talronor.clm.mobile.auction.presentation.AuctionBidScreen
import com.talronor.clm.mobile.auction.presentation.AuctionConfirmationScreen
import com.talronor.clm.mobile.auction.presentation.AuctionDetailsScreen
import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.logInToEnterprise
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.find
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobile.enterprise.tapMenu
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogScreen
import com.talronor.clm.mobileapp.core.presentation.filter.FilterScreen
import com.talronor.clm.mobileapp.core.presentation.search.SearchScreen
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMCoordinatorLayout
import com.talronor.clm.mobileapp.core.util.components.CLMFilterSearchView
import com.talronor.clm.mobileapp.redemption.R
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rewards list's search and filter buttons, and the status dialog a placed bid ends on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseRewardSearchTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * Finds the CLMFilterSearchView on the rewards screen, which carries both the search and
     * filter buttons.
     */
    private val View.filterSearch get() = findViewById<CLMFilterSearchView>(R.id.filterSearch)

    @Test
    fun aTypedQuerySuggestsTheMatchingRewardWhichOpensItsDetails() {
        openRewards().filterSearch.searchButton.performClick()
        val search = awaitScreen<SearchScreen>()
        search.type(R.id.searchInputText, "zeppelin")
        // A query that matches no reward shows the empty-result text.
        search.awaitTexts("No results found")
        search.type(R.id.searchInputText, "towel")
        // awaitTexts returns the texts shown. The mug must be missing from them, so the
        // suggestions are filtered rather than the whole catalogue.
        val shown = search.awaitTexts("Beach towel")
        assertFalse(shown.toString(), "Coffee mug" in shown)
        search.tapText("Beach towel")
        // shownScreen is called fully qualified because this file does not import it. The wait
        // ends on a screen other than search that shows the towel's name.
        idleUntil { val now = com.talronor.clm.mobile.enterprise.shownScreen(); now !is SearchScreen && now?.texts()?.contains("Beach towel") == true }
        val details = com.talronor.clm.mobile.enterprise.shownScreen()!!
        assertFalse(details is SearchScreen)
        assertTrue(details.texts().toString(), "Beach towel" in details.texts())
    }

    @Test
    fun theFiltersSortOrdersTheRewardsList() {
        openRewards().filterSearch.filter.performClick()
        val filter = awaitScreen<FilterScreen>()
        // The filter offers Name Z-A, and its show button counts the 4 rewards.
        filter.awaitTexts("Name Z-A", "Show (4)")
        val colors: CLMResourcesResolver = filter.context.injector().instance()
        // Resolves the secondary colour through the app's injector and checks that the right
        // button's text is drawn in it.
        assertEquals(colors.resolveColor(R.string.styles_color_secondary), filter.findViewById<CLMButton>(R.id.custom_btn_right).currentTextColor)
        filter.tapText("Name Z-A")
        filter.tap(R.id.show)
        val rewards = awaitScreen<CLMCoordinatorLayout>()
        val names = listOf("Plant ten trees", "Coffee mug", "Car wash", "Beach towel")
        // Keeps only the four known names from the screen's texts, so other texts don't matter,
        // and compares their order: Z-A gives Plant ten trees, Coffee mug, Car wash, Beach towel.
        idleUntil { rewards.texts().filter { it in names } == names }
        assertEquals(rewards.texts().toString(), names, rewards.texts().filter { it in names })
    }

    @Test
    fun thePlacedBidsStatusDialogLeadsBackToTheAuction() {
        val rewards = openRewards()
        rewards.tapText("Auctions")
        // The auction list is searched by simple class name among the rewards screen's views until
        // City bike appears in it.
        idleUntil { rewards.find { it.javaClass.simpleName == "AuctionListScreen" }?.texts()?.contains("City bike") == true }
        rewards.find { it.javaClass.simpleName == "AuctionListScreen" }!!.tapText("City bike")
        val details = awaitScreen<AuctionDetailsScreen>()
        // The bid button is waited on until the auction details enable it.
        idleUntil { details.findViewById<View>(R.id.bid).isEnabled }
        details.tap(R.id.bid)
        val bid = awaitScreen<AuctionBidScreen>()
        bid.awaitTexts("City bike")
        bid.type(R.id.price, "110")
        bid.tap(R.id.confirm)
        awaitScreen<AuctionConfirmationScreen>().also { it.awaitTexts("You bid on City bike for 110 pts") }.tap(R.id.confirm)
        val dialog = awaitScreen<StatusDialogScreen>()
        // awaitTexts returns the shown texts. containsAll then checks the title and the button
        // label again in that returned list.
        val shown = dialog.awaitTexts("Bid placed", "Your bid has been placed.", "See the auction")
        assertTrue(shown.toString(), shown.containsAll(listOf("Bid placed", "See the auction")))
        // The first button leads back to the auction's details.
        dialog.tap(R.id.firstButtonAction)
        awaitScreen<AuctionDetailsScreen>().awaitTexts("City bike")
        // The store must hold exactly one bid of 110 points on AUC-BIKE.
        assertEquals(1, api.server.store.list("auctionBids").count { it.asJsonObject["auctionCode"].asString == "AUC-BIKE" && it.asJsonObject["points"].asDouble == 110.0 })
    }
}
