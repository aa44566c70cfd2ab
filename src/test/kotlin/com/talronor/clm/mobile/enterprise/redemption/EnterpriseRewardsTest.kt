/*
 * Holds openRewards, which other tests in the package also start from, and tests of the catalogue,
 * wishlist and auctions tabs. Each test logs in through openRewards, acts inside one tab, and
 * checks the texts shown or the store's auctionBids. The two bid tests share openCityBikeBid for
 * the path to the bid screen. The second edits the auction in the store before login, so the app
 * loads the changed highest bid.
 */
package com.talronor.clm.mobile.enterprise.redemption

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobile.auction.presentation.AuctionBidScreen
import com.talronor.clm.mobile.auction.presentation.AuctionConfirmationScreen
import com.talronor.clm.mobile.auction.presentation.AuctionDetailsScreen
import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.logInToEnterprise
import com.talronor.clm.mobile.enterprise.shownScreen
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.find
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobile.enterprise.tapMenu
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.util.components.CLMCoordinatorLayout
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.wishlist.presentation.WishlistScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Opens the bottom menu's rewards (item 1) and waits for the catalogue's first rewards. */
internal fun openRewards(): View {
    logInToEnterprise()
    tapMenu("Rewards title")
    val rewards = awaitScreen<CLMCoordinatorLayout>()
    // The rewards screen is a CLMCoordinatorLayout, and its simple class name tells it apart from
    // any other one awaitScreen might return.
    assertEquals("RewardScreen", rewards.javaClass.simpleName)
    // Waits for two catalogue names, so callers search rows only after the list has loaded.
    rewards.awaitTexts("Coffee mug", "Beach towel")
    return rewards
}

/** Rewards from the enterprise program's bottom menu: the catalogue and wishlist tabs, and the auctions tab with a bid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseRewardsTest {
    @get:Rule
    val api = StubApiRule()

    /** The catalogue row that shows [name]. */
    private fun View.row(name: String): View {
        // Finds the RecyclerView holding a TextView whose text equals the name exactly. The cast
        // throws if there is none. Only attached children are searched, so the row must be laid
        // out.
        val list = find { it is RecyclerView && it.find { row -> row is android.widget.TextView && row.text.toString() == name } != null } as RecyclerView
        // Returns the first child row whose texts include the name. first throws if no attached
        // row shows it.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { name in it.texts() }
    }

    @Test
    fun theCatalogueListsTheRewardsAndTheHeartPutsOneOnTheWishlistTab() {
        val rewards = openRewards()
        // The heart is looked up inside the towel's row, so the click cannot hit another reward's
        // heart.
        rewards.row("Beach towel").findViewById<View>(R.id.addToWishlist).performClick()
        // The wishlist tab is tapped by the text it shows, which contains the format placeholder
        // as written.
        rewards.tapText("Rewards tab wishlist %1\$s")
        // Waits for the towel to show in the wishlist view. Car wash must be missing, so only the
        // tapped reward was added.
        idleUntil { rewards.find { it is WishlistScreen }?.texts()?.contains("Beach towel") == true }
        val wishlist = rewards.find { it is WishlistScreen }!!
        assertTrue(wishlist.texts().toString(), "Beach towel" in wishlist.texts())
        assertFalse(wishlist.texts().toString(), "Car wash" in wishlist.texts())
    }

    /** Opens the bid screen of the City bike auction from the auctions tab. */
    private fun openCityBikeBid(): AuctionBidScreen {
        val rewards = openRewards()
        rewards.tapText("Auctions")
        idleUntil { rewards.find { it.javaClass.simpleName == "AuctionListScreen" }?.texts()?.contains("City bike") == true }
        val auctions = rewards.find { it.javaClass.simpleName == "AuctionListScreen" }!!
        // Camping tent must not appear in the auction list.
        assertFalse(auctions.texts().toString(), "Camping tent" in auctions.texts())
        auctions.tapText("City bike")
        val details = awaitScreen<AuctionDetailsScreen>()
        // The bid button is waited on until the auction details enable it.
        idleUntil { details.findViewById<View>(R.id.bid).isEnabled }
        details.tap(R.id.bid)
        val bid = awaitScreen<AuctionBidScreen>()
        bid.awaitTexts("City bike")
        return bid
    }

    @Test
    fun aBidOnAnOpenAuctionIsSentFromTheAuctionsTabAndOneOffTheStepIsNot() {
        val bid = openCityBikeBid()
        // Typing 115 leaves confirm disabled, while 110 enables it. Confirm is checked on each
        // value the price field holds.
        bid.type(R.id.price, "115")
        assertFalse(bid.findViewById<View>(R.id.confirm).isEnabled)
        bid.type(R.id.price, "110")
        assertTrue(bid.findViewById<View>(R.id.confirm).isEnabled)
        bid.tap(R.id.confirm)
        val confirmation = awaitScreen<AuctionConfirmationScreen>()
        confirmation.awaitTexts("You bid on City bike for 110 pts")
        confirmation.tap(R.id.confirm)
        // The placed bid ends on a screen showing Bid placed, and the assertion's message gives
        // its texts if it does not.
        idleUntil { shownScreen()?.texts()?.contains("Bid placed") == true }
        assertTrue(shownScreen()?.texts().toString(), shownScreen()?.texts()?.contains("Bid placed") == true)
        // Exactly one AUC-BIKE bid is stored, for 110 points.
        val bids = api.server.store.list("auctionBids").map { it.asJsonObject }.filter { it["auctionCode"].asString == "AUC-BIKE" }
        assertEquals(listOf(110.0), bids.map { it["points"].asDouble })
    }

    @Test
    fun aBidOfExactlyTheHighestBidPlusTheStepIsAccepted() {
        // Sets the stored highest bid to 110 with one bidder before login. Per the test's name,
        // 120 is that bid plus the step, so the step here is 10 (110 + 10 = 120), and confirm must
        // be enabled.
        api.server.store.find("auctions", "code", "AUC-BIKE").apply { addProperty("currentMaxBid", 110.0); addProperty("numberOfBidders", 1) }
        val bid = openCityBikeBid()
        bid.type(R.id.price, "120")
        assertTrue(bid.findViewById<View>(R.id.confirm).isEnabled)
        bid.tap(R.id.confirm)
        awaitScreen<AuctionConfirmationScreen>().awaitTexts("You bid on City bike for 120 pts")
    }
}
