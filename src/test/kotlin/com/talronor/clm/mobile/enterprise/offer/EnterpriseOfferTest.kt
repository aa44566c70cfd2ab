/*
 * Robolectric tests of offers and coupons reached through the bottom menu's Offers tab, and
 * through a launcher shortcut, against the stub server. acceptedCodes reads which offer codes the
 * server has accepted. cardNames reads the card titles on the offers pager's page that is in view.
 * Some tests change the store before login so the program loads the change, and one removes and
 * restores an offer while its details are open. Tests then check the screens' texts and visibility
 * together with what the server recorded.
 */
package com.talronor.clm.mobile.enterprise.offer

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonParser
import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.ShortcutDestination
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.logInToEnterprise
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.find
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.tapMenu
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.domain.ShortcutsHandler
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.presentation.filter.FilterScreen
import com.talronor.clm.mobileapp.core.util.components.CLMFilterSearchView
import com.talronor.clm.mobileapp.offer.presentation.CouponScreen
import com.talronor.clm.mobileapp.offer.presentation.OfferDetailsPresenter
import com.talronor.clm.mobileapp.offer.presentation.OfferDetailsScreen
import com.talronor.clm.mobileapp.offer.presentation.main.MainOfferScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Offers and coupons in the enterprise program: the offers tab of the bottom menu, its filter, and the coupons shortcut. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseOfferTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * Codes are returned in the order the store holds them, so an equality check also catches
     * duplicate acceptances.
     */
    private fun acceptedCodes() = api.server.store.list("acceptedOffers").map { it.asJsonObject["code"].asString }

    @Test
    fun anInteractiveOfferIsOpenedAndActivated() {
        logInToEnterprise()
        tapMenu("Offers")
        val offers = awaitScreen<MainOfferScreen>().apply { awaitTexts("Fuel discount", "Free coffee") }
        offers.tapText("Fuel discount")
        val details = awaitScreen<OfferDetailsScreen>()
        details.awaitTexts("5 cents off per litre")
        details.tap(R.id.activateButton)
        // Accepting is asynchronous; exactly one acceptance, for OF-FUEL, must then exist.
        idleUntil { acceptedCodes().isNotEmpty() }
        assertEquals(listOf("OF-FUEL"), acceptedCodes())
        // Once accepted, the screen swaps the button for its "active" note and keeps it.
        idleUntil { details.findViewById<View>(R.id.interactiveDescriptionLayout).isShown }
        assertTrue(details.texts().toString(), details.texts().contains("Active"))
        assertFalse(details.findViewById<View>(R.id.activateButtonLayout).isShown)
    }

    @Test
    fun anActivationTheServerRefusesLeavesTheButtonToTryAgain() {
        logInToEnterprise()
        tapMenu("Offers")
        awaitScreen<MainOfferScreen>().tapText("Fuel discount")
        val details = awaitScreen<OfferDetailsScreen>().apply { awaitTexts("5 cents off per litre") }
        // The offer ends on the server while the customer reads it: its acceptance fails.
        val offers = api.server.store.list("offers")
        val fuel = offers.first { it.asJsonObject["code"].asString == "OF-FUEL" }
        offers.remove(fuel)
        details.tap(R.id.activateButton)
        // The fixed wait gives the failing request time to finish before the screen is checked.
        idleUntil(3000) { false }
        assertTrue(acceptedCodes().isEmpty())
        // After the refusal the button must still show and the active note must stay hidden, so
        // the customer can try again.
        assertTrue(details.findViewById<View>(R.id.activateButtonLayout).isShown)
        assertFalse(details.findViewById<View>(R.id.interactiveDescriptionLayout).isShown)
        // Back on the server, the same button accepts it.
        offers.add(fuel)
        details.tap(R.id.activateButton)
        idleUntil { acceptedCodes().isNotEmpty() }
        assertEquals(listOf("OF-FUEL"), acceptedCodes())
    }

    /** The names on the cards of the offers tab's shown page, top to bottom. */
    private fun cardNames(screen: View): List<String> {
        val pager = screen.findViewById<ViewPager>(R.id.viewPager)
        // ViewPager children are not kept in page order, so the page in view is the one whose left
        // edge equals the pager's scroll offset; before any page is laid out, the result is empty.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.left == pager.scrollX } ?: return emptyList()
        // The cards are read from the first RecyclerView on that page; no list yet also gives an
        // empty result.
        val list = page.find { it is RecyclerView } as RecyclerView? ?: return emptyList()
        // Only the list's attached children are read, so cards scrolled out of view are missed;
        // each card must have an itemTitle view.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.itemTitle).text.toString() }
    }

    @Test
    fun theOffersTabShowsTheCustomersIssuedCouponsAsCardsBesideOffers() {
        // An issued coupon of hers that has expired stays out too.
        api.server.store.list("coupons").add(JsonParser.parseString("""{"id": 605, "customerId": 1, "couponNumber": "CPN-0005", "identifierNo": "ID-5",
            "type": "FUEL", "status": "I", "visualUrl": "", "expiryDate": "2021-02-01T23:59:59Z"}"""))
        logInToEnterprise()
        tapMenu("Offers")
        val offers = awaitScreen<MainOfferScreen>()
        // The expected names are in sorted order, with offers and coupon cards mixed together.
        val seen = listOf("Car wash coupon", "Free coffee", "Fuel coupon", "Fuel discount")
        idleUntil { cardNames(offers).containsAll(seen) }
        // Sorted by name: both issued coupons of hers, under their type's name, between the offers;
        // the used one and another customer's stay out.
        assertEquals(seen, cardNames(offers).filter { it in seen })
    }

    @Test
    fun theFilterKeepsTheOffersOfTheChosenPartner() {
        logInToEnterprise()
        tapMenu("Offers")
        val offers = awaitScreen<MainOfferScreen>()
        idleUntil { cardNames(offers).containsAll(listOf("Fuel discount", "Free coffee")) }
        // The filter opens through the search component's filter view.
        offers.findViewById<CLMFilterSearchView>(R.id.filterSearchComponent).filter.performClick()
        val filter = awaitScreen<FilterScreen>()
        // awaitTexts returns the texts shown, which must include both partners.
        val shown = filter.awaitTexts("Partners", "VIVA Shop")
        assertTrue(shown.toString(), shown.containsAll(listOf("OMV", "VIVA Shop")))
        filter.tapText("VIVA Shop")
        filter.tap(R.id.show)
        val filtered = awaitScreen<MainOfferScreen>()
        // The filtered list refreshes asynchronously, so the test waits until the fuel offer is
        // gone and the coffee offer remains.
        idleUntil { "Fuel discount" !in cardNames(filtered) && "Free coffee" in cardNames(filtered) }
        // The message shows all card names if the check fails.
        assertEquals(cardNames(filtered).toString(), listOf("Free coffee"), cardNames(filtered).filter { it == "Fuel discount" || it == "Free coffee" })
    }

    @Test
    fun aCouponCardOpensTheCouponsNumberAndCode() {
        logInToEnterprise()
        tapMenu("Offers")
        awaitScreen<MainOfferScreen>().tapText("Fuel coupon")
        val details = awaitScreen<OfferDetailsScreen>()
        details.awaitTexts("Fuel coupon", "CPN-0004")
        // A coupon opens with its QR code visible and no activate button.
        assertTrue(details.findViewById<View>(R.id.couponQr).isShown)
        assertFalse(details.findViewById<View>(R.id.activateButtonLayout).isShown)
    }

    @Test
    fun anOfferThatNeedsNoActivationOffersNoButton() {
        logInToEnterprise()
        tapMenu("Offers")
        awaitScreen<MainOfferScreen>().tapText("Free coffee")
        val details = awaitScreen<OfferDetailsScreen>()
        // Her personal offer under it lists its product.
        details.awaitTexts("A coffee with every car wash", "Coffee")
        assertFalse(details.findViewById<View>(R.id.activateButtonLayout).isShown)
        // Opening an offer that needs no activation must not record an acceptance.
        assertTrue(acceptedCodes().isEmpty())
    }

    @Test
    fun aPersonalOffersProductKeepsTheImagesTheServerSends() {
        // Images are added to the first stored product before login, so the program loads them
        // with its personal offers.
        api.server.store.list("products").first().asJsonObject.add("images",
            JsonParser.parseString("""[{"imageId": "IMG-COFFEE", "name": "coffee.png", "type": "PRODUCT"}]"""))
        logInToEnterprise()
        tapMenu("Offers")
        awaitScreen<MainOfferScreen>().tapText("Free coffee")
        val details = awaitScreen<OfferDetailsScreen>().apply { awaitTexts("Coffee") }
        // The state is read from the presenter's view model, because images are not checked on
        // screen; there must be exactly one personal offer, with exactly one product.
        val product = (details.presenter as OfferDetailsPresenter).viewModel.getState().personalOffers.single().products.single()
        // images may be null, so the safe call turns a missing list into null and fails the
        // equality.
        assertEquals(listOf("IMG-COFFEE"), product.images?.map { it.imageId })
    }

    @Test
    fun theCouponsShortcutListsTheCustomersCoupons() {
        val activity = logInToEnterprise()
        // A launcher shortcut reaches the running program as a new intent carrying its key.
        val shortcut = Intent(activity, activity.javaClass).putExtra(ShortcutsHandler.SHORTCUT_KEY, ShortcutDestination.SHORTCUT_COUPONS)
        // Pause, new intent and resume run in order on the main thread, the sequence in which
        // Android hands a new intent to a running activity.
        InstrumentationRegistry.getInstrumentation().runOnMainSync {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity)
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, shortcut)
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity)
        }
        val coupons = awaitScreen<CouponScreen>()
        coupons.awaitTexts("CPN-0001")
        // The list must show her coupon CPN-0001 but not CPN-0003.
        assertFalse(coupons.texts().toString(), coupons.texts().contains("CPN-0003"))
    }
}
