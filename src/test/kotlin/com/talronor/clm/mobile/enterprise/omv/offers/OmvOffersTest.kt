/*
 * Drives the app end to end under Robolectric against a stubbed API to check marketing offers:
 * they are listed per category tab, filtered by search, ordered by end date, activated from their
 * details, and shown for a station. Tests first seed or change the stub server's store, then log
 * in and walk the screens with tapShowAll and shownPage. They read results back from the store's
 * "acceptedOffers" list or from a view model's state. tapShowAll needs the home screen to be
 * showing, and shownPage needs a ViewPager somewhere under the view it is called on.
 */
package com.talronor.clm.mobile.enterprise.omv.offers

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.home.presentation.OmvHomeScreen
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.find
import com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei.OmvHuaweiLocationDetailsScreen
import com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei.OmvHuaweiLocationScreen
import com.talronor.clm.mobile.enterprise.omv.location.presentation.search.OmvLocationSearchScreen
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginScreen
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.OmvOfferPresenter
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.OmvOfferScreen
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.OmvMarketingOfferScreen
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.details.OmvMarketingOfferDetailsScreen
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.startOmvSi
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.tapMenu
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvSignUpScreen
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughScreen
import com.talronor.clm.mobile.enterprise.omv.wallet.settle
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Taps "show all" of the home screen's section titled [section] (offers, coupons, stamps...). */
fun OmvSiActivity.tapShowAll(section: String) {
    // Waiting for the home screen first means the section search below runs on the home that is
    // actually shown.
    val home = awaitScreen<OmvHomeScreen>()
    // A lambda rather than a value, so each call searches the view tree again; a section title
    // that appears only after its data loads is still found. A match needs both the title id and
    // the exact text, for example "Offers".
    val title = { home.find { it.id == R.id.homeItemsComponentItemTitle && (it as TextView).text.toString() == section } }
    idleUntil { title() != null }
    // checkNotNull fails with the home's texts in its message, so a missing section shows what was
    // there instead. The more button sits in the same header as the title, which is why the lookup
    // goes through parent.
    val header = checkNotNull(title()) { "home shows no section $section: ${home.texts()}" }.parent as View
    // check fails the test when performClick returns false, that is, when no click listener took
    // the click.
    check(header.findViewById<View>(R.id.homeItemsComponentItemMoreButton).performClick())
    // Lets the navigation finish before callers await the next screen.
    settle()
}

/** The page the pager under this view shows now (the pages beside it are laid out too, each at its own place). */
fun View.shownPage(): View {
    // The cast throws if find returns no ViewPager under this view.
    val pager = find { it is ViewPager } as ViewPager
    // Pages are laid out side by side at multiples of the pager width, so the shown page is the
    // child whose left edge is currentItem × width. For example, with a width of 1080 and current
    // item 2, that is the child at left 2160. Child order is not page order, so position decides,
    // and first throws if no child sits there.
    return (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.currentItem * pager.width }
}

/** Marketing offers opened from home, their details, and activating one (a guest logs in first); a station's offers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class OmvOffersTest {
    /**
     * Each test seeds and reads the stub server's store through this rule.
     */
    @get:Rule
    val api = StubApiRule()

    /**
     * Codes of the offers accepted by the given customer id, read from the store's
     * "acceptedOffers" entries. The result is empty while nothing is accepted, and the idleUntil
     * polls below rely on that.
     */
    private fun accepted(customer: Long): List<String> = api.server.store.list("acceptedOffers")
        .map(JsonElement::getAsJsonObject).filter { it.get("customerId").asLong == customer }.map { it.get("code").asString }

    /** The offer categories the program reads from the dictionary, one tab each. */
    private fun categories(vararg names: String) {
        // Each name becomes one entry: its upper-cased name as code, the name as value, and its
        // index as order. For example, "Car wash" gives code "CAR WASH" with order 0.
        val entries = JsonArray()
        names.forEachIndexed { i, name ->
            entries.add(JsonObject().apply { addProperty("code", name.uppercase()); addProperty("value", name); addProperty("order", i) })
        }
        // Replaces the MARKETING_OFFER_CATEGORIES dictionary in the stub store. The tests call
        // this before logging in, so the app reads the new list.
        api.server.store.data.getAsJsonObject("dictionaries").add("MARKETING_OFFER_CATEGORIES", entries)
    }

    @Test
    fun offersAreListedPerCategoryAndFoundBySearch() {
        // Two categories give two category tabs, plus the all tab that the test taps later.
        categories("Car wash", "Shop")
        val activity = logInThroughScreens()
        activity.tapShowAll("Offers")
        val offers = activity.awaitScreen<OmvMarketingOfferScreen>()
        // The first tab is the first category: its offer alone
        val carWash = offers.shownPage().awaitTexts("Car wash week")
        assertFalse(carWash.toString(), carWash.contains("Coffee and croissant"))
        // The last tab holds them all
        offers.tapText(offers.context.getString(R.string.offer_category_all_label))
        // The pager must have moved before shownPage reads currentItem.
        settle()
        offers.shownPage().awaitTexts("Car wash week", "Coffee and croissant", "Fuel discount")
        // Words typed into the search keep the offers whose name or description holds each of them
        offers.findViewById<EditText>(R.id.marketingOffersSearch).setText("croissant coffee")
        settle()
        val found = offers.shownPage().awaitTexts("Coffee and croissant")
        assertFalse(found.toString(), found.contains("Car wash week") || found.contains("Fuel discount"))
        offers.findViewById<EditText>(R.id.marketingOffersSearch).setText("lottery")
        settle()
        // A word that no offer holds shows the no-data title in place of the list.
        offers.shownPage().awaitTexts(offers.context.getString(R.string.offer_no_data_title))
    }

    @Test
    fun aLoggedInCustomersOffersOfOnePriorityListThoseWithAnEndDateFirst() {
        categories("Car wash", "Shop")
        // The wash offer loses its end date and gets priority 2, while the coffee offer below gets
        // an end date. The two differ by end date.
        api.server.store.find("offers", "code", "OMV-WASH").apply { remove("endDate"); addProperty("priority", 2) }
        api.server.store.find("offers", "code", "OMV-COFFEE").addProperty("endDate", "2031-01-01T23:59:59Z")
        val activity = logInThroughScreens()
        activity.tapShowAll("Offers")
        val offers = activity.awaitScreen<OmvMarketingOfferScreen>()
        offers.tapText(offers.context.getString(R.string.offer_category_all_label))
        settle()
        val all = offers.shownPage().awaitTexts("Car wash week", "Coffee and croissant")
        // indexOf compares list positions. A missing text (-1) cannot occur, because awaitTexts
        // waited for both.
        assertTrue(all.toString(), all.indexOf("Coffee and croissant") < all.indexOf("Car wash week"))
    }

    @Test
    fun aCustomerActivatesAnOfferOnItsDetails() {
        val activity = logInThroughScreens()
        activity.tapShowAll("Offers")
        activity.awaitScreen<OmvMarketingOfferScreen>().shownPage().tapText("Coffee and croissant")
        val details = activity.awaitScreen<OmvMarketingOfferDetailsScreen>()
        details.awaitTexts("Coffee and croissant", details.context.getString(R.string.marketing_offer_activate_button))
        details.tap(R.id.activate_offer_button)
        // Activation reaches the store asynchronously, so the test polls until customer id 1 has
        // an entry.
        idleUntil { accepted(1).isNotEmpty() }
        // Exactly one code is expected, so a second or different activation fails here.
        assertEquals(listOf("OMV-COFFEE"), accepted(1))
        details.awaitTexts(details.context.getString(R.string.offer_activated_label))
        // Once activated, the activate view is hidden as well as the label being shown.
        assertEquals(View.GONE, details.findViewById<View>(R.id.activate_offer_view).visibility)
    }

    @Test
    fun aStationsOffersHoldTheOnesTheCustomerActivated() {
        // Seeds the accepted offer before login, so the station's offer list has one to show.
        api.server.store.list("acceptedOffers").add(JsonObject().apply { addProperty("customerId", 1); addProperty("code", "OMV-COFFEE") })
        val activity = logInThroughScreens()
        activity.tapMenu(1)
        activity.awaitScreen<OmvHuaweiLocationScreen>().tap(R.id.screen_location_search_view)
        activity.awaitScreen<OmvLocationSearchScreen>().tapText("Riverside Store")
        activity.awaitScreen<OmvHuaweiLocationDetailsScreen>()
        // Nothing in the screens builds the route to a station's offers: the program's router is given it
        activity.injector().instance<Architecture.Router>().nextScreen(OmvLocationContract.OmvLocationRoutes.OmvLocationOfferListRoute)
        // The cast assumes the screen's presenter is OmvOfferPresenter. The test reads the view
        // model's state rather than the list's layout.
        val offers = (activity.awaitScreen<OmvOfferScreen>().presenter as OmvOfferPresenter).viewModel
        idleUntil { offers.state.offerByAccept.isNotEmpty() }
        assertEquals(listOf("Coffee and croissant"), offers.state.offerByAccept.map { it.name })
    }

    @Test
    fun aGuestLogsInToActivateAnOffer() {
        // Starts the app without logging in; get returns the activity.
        val activity = startOmvSi().get()
        activity.awaitScreen<OmvWalkthroughScreen>().tap(R.id.screen_walkthrough_button_next)
        activity.awaitScreen<OmvSignUpScreen>().tap(R.id.screen_sign_up_omv_anonymous_view)
        // Gives the anonymous sign-in time to reach home before tapShowAll awaits it.
        settle(2000)
        activity.tapShowAll("Offers")
        activity.awaitScreen<OmvMarketingOfferScreen>().shownPage().tapText("Car wash week")
        val details = activity.awaitScreen<OmvMarketingOfferDetailsScreen>()
        details.awaitTexts("Car wash week")
        // For a guest this opens the login screen instead of activating the offer.
        details.tap(R.id.activate_offer_button)
        val login = activity.awaitScreen<OmvLoginScreen>()
        login.type(R.id.screen_login_omv_email_edit_text, "anna.novak@example.com")
        login.type(R.id.screen_login_omv_password_edit_text, "Secret123!")
        login.tap(R.id.screen_login_omv_button_login)
        // The longer wait covers login plus activation. The offer chosen as a guest ends up
        // accepted under customer id 1.
        idleUntil(15000) { accepted(1).isNotEmpty() }
        assertEquals(listOf("OMV-WASH"), accepted(1))
    }
}
