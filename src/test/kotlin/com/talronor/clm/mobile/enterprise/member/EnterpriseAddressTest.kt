/*
 * Robolectric tests of the customer's address list, its details form and its delete question, run
 * against the stub server's customer with id 1. openAddresses logs in and goes through My account
 * to the list, which already shows the profile's address as profileRow. row climbs from a shown
 * text to its swipe layout, so later text lookups only search that one row's buttons. fill types
 * all five fields and reports whether saving is allowed, and addAddress combines the footer link,
 * fill and save into one step. Tests compare the list text with the server's address, which
 * changes only when the profile's own address is edited.
 */
package com.talronor.clm.mobile.enterprise.member

import android.view.View
import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.enterpriseActivity
import com.talronor.clm.mobile.enterprise.logInToEnterprise
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.findText
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobile.enterprise.openFromMoreMenu
import com.talronor.clm.mobile.enterprise.shownScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.util.view.CLMSwipeRevealLayout
import com.talronor.clm.mobileapp.member.presentation.address.AddressDeleteScreen
import com.talronor.clm.mobileapp.member.presentation.address.AddressDetailsScreen
import com.talronor.clm.mobileapp.member.presentation.address.AddressSelectScreen
import com.talronor.clm.mobileapp.member.presentation.myaccount.MyAccountScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The customer's addresses in the enterprise program, from My account's Address row: added, edited (the profile's one on the server) and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class, qualifiers = "h2000dp")
class EnterpriseAddressTest {
    /**
     * This is the only rule in these tests built with realSpinnerSelection = true.
     */
    @get:Rule
    val api = StubApiRule(realSpinnerSelection = true)

    /**
     * A getter reads the store on every use, so an assertion sees the server's address as it is at
     * that moment.
     */
    private val annasAddress get() = api.server.store.find("customers", "id", "1")["address"].asJsonObject

    /**
     * Rows show the name, then street, house number and city, without the postcode; for example,
     * adding "Anna", "Trubarjeva", "7", "Ljubljana", "1000" lists as "Anna, Trubarjeva 7
     * Ljubljana".
     */
    private val profileRow = "Anna Novak, Slovenska cesta 12 Ljubljana"

    private fun openAddresses(): AddressSelectScreen {
        logInToEnterprise()
        openFromMoreMenu("My account")
        awaitScreen<MyAccountScreen>().tapText("Address")
        return awaitScreen<AddressSelectScreen>().also { it.awaitTexts(profileRow) }
    }

    /** The list row (its swipe layout) that shows [text]. */
    private fun View.row(text: String): View {
        // The row may appear asynchronously; the error on the next line lists every text shown, to
        // help when the lookup fails.
        idleUntil { findText(text) != null }
        var view: View = findText(text) ?: error("no '$text' in ${texts()}")
        // The search climbs parent by parent until it reaches the swipe layout, so tapText("Edit
        // address") hits this row's button and not another row's.
        while (view !is CLMSwipeRevealLayout) view = view.parent as View
        return view
    }

    /** Types the address fields shown on the details screen and returns whether its save button lets the customer save. */
    private fun AddressDetailsScreen.fill(name: String, street: String, house: String, city: String, postCode: String): Boolean {
        type(R.id.addressAddName, name)
        type(R.id.addressAddAddress, street)
        type(R.id.addressAddHouseNumber, house)
        type(R.id.addressAddCity, city)
        type(R.id.addressAddPostCode, postCode)
        // The condition never holds, so this is a fixed wait that lets the form validate before
        // the button's enabled state is read.
        idleUntil(500) { false }
        return findViewById<View>(R.id.addressAddButton).isEnabled
    }

    /** Adds an address from the list's footer and returns the list shown again. */
    private fun addAddress(name: String, street: String, house: String, city: String, postCode: String): AddressSelectScreen {
        awaitScreen<AddressSelectScreen>().tapText("Add address")
        val details = awaitScreen<AddressDetailsScreen>()
        // check fails the test when the form does not allow saving, so a rejected address never
        // silently skips the save.
        check(details.fill(name, street, house, city, postCode))
        details.tap(R.id.addressAddButton)
        // The return type tells awaitScreen which screen to wait for: the list shown again after
        // saving.
        return awaitScreen()
    }

    @Test
    fun twoAddressesAddedShowOnTheListButNotOneWithoutItsCity() {
        openAddresses().tapText("Add address")
        val details = awaitScreen<AddressDetailsScreen>()
        // With the city empty and every other field filled in, the save button must stay disabled.
        assertFalse("an address without its city can't be saved", details.fill("Anna", "Trubarjeva", "7", "", "1000"))
        details.type(R.id.addressAddCity, "Ljubljana")
        // Typing just the missing city must be enough to enable saving.
        idleUntil { details.findViewById<View>(R.id.addressAddButton).isEnabled }
        details.tap(R.id.addressAddButton)
        // The second address is added from the list the first save returned to; all three rows
        // must then show.
        addAddress("Mama", "Glavni trg", "3", "Maribor", "2000")
            .awaitTexts(profileRow, "Anna, Trubarjeva 7 Ljubljana", "Mama, Glavni trg 3 Maribor")
    }

    @Test
    fun theProfilesAddressEditedIsKeptByTheServer() {
        val list = openAddresses()
        // The profile's address can be edited but not deleted here, and its name is the customer's
        assertNull(list.row(profileRow).findText("Delete address"))
        list.row(profileRow).tapText("Edit address")
        val details = awaitScreen<AddressDetailsScreen>()
        details.awaitTexts("Edit address", "Slovenska cesta", "12")
        // The name field is disabled because the profile address takes the customer's own name.
        assertFalse(details.findViewById<View>(R.id.addressAddName).isEnabled)
        details.type(R.id.addressAddAddress, "Čopova ulica")
        details.type(R.id.addressAddHouseNumber, "3")
        details.tap(R.id.addressAddButton)
        awaitScreen<AddressSelectScreen>().awaitTexts("Anna Novak, Čopova ulica 3 Ljubljana")
        assertEquals("Čopova ulica" to "3", annasAddress["street"].asString to annasAddress["house"].asString)
        assertEquals("Ljubljana", annasAddress["city"].asString)
    }

    @Test
    fun theProfilesAddressIsKeptAsItWasWhenTheServerCannotBeReached() {
        openAddresses().row(profileRow).tapText("Edit address")
        val details = awaitScreen<AddressDetailsScreen>()
        details.awaitTexts("Slovenska cesta")
        details.type(R.id.addressAddAddress, "Čopova ulica")
        // Stopping the server before saving makes the save request fail.
        api.server.stop()
        details.tap(R.id.addressAddButton)
        // The edit the server didn't take leaves the form shown; going back, the list keeps the address as it was
        idleUntil(2000) { false }
        // A failed save must leave the same details screen shown; the message gives the class of
        // whatever screen is shown instead.
        assertTrue(shownScreen()?.javaClass?.simpleName, shownScreen() === details)
        enterpriseActivity().onBackPressed()
        val list = awaitScreen<AddressSelectScreen>()
        // The fixed wait lets a late reload of the list finish before its rows are read.
        idleUntil(1000) { false }
        // Only one row starting with the customer's name may exist, and it must still show the old
        // street.
        assertEquals(listOf(profileRow), list.texts().filter { it.startsWith("Anna Novak") })
    }

    @Test
    fun anAddedAddressEditedStaysOnThePhone() {
        openAddresses()
        // addAddress returns the list, so the new row's edit button can be tapped straight away.
        addAddress("Anna", "Trubarjeva", "7", "Ljubljana", "1000").row("Anna, Trubarjeva 7 Ljubljana").tapText("Edit address")
        val details = awaitScreen<AddressDetailsScreen>()
        details.awaitTexts("Trubarjeva", "7")
        details.type(R.id.addressAddAddress, "Miklošičeva")
        details.tap(R.id.addressAddButton)
        awaitScreen<AddressSelectScreen>().awaitTexts("Anna, Miklošičeva 7 Ljubljana", profileRow)
        // Editing an added address must leave the server's profile street unchanged.
        assertEquals("Slovenska cesta", annasAddress["street"].asString)
    }

    @Test
    fun anAddedAddressIsDeletedOnceConfirmed() {
        openAddresses()
        addAddress("Anna", "Trubarjeva", "7", "Ljubljana", "1000")
        // Two addresses are added so the list still holds another added row after one is deleted.
        addAddress("Mama", "Glavni trg", "3", "Maribor", "2000").row("Anna, Trubarjeva 7 Ljubljana").tapText("Delete address")
        val question = awaitScreen<AddressDeleteScreen>()
        // The question names the address without its house number: "Anna, Trubarjeva Ljubljana".
        question.awaitTexts("Delete this address?\nAnna, Trubarjeva Ljubljana")
        question.tap(R.id.addressDeleteButton)
        val list = awaitScreen<AddressSelectScreen>()
        list.awaitTexts(profileRow, "Mama, Glavni trg 3 Maribor")
        // Deleting can refresh the list after the other rows already show, so the test waits for
        // the removed row to disappear before asserting.
        idleUntil { !list.texts().contains("Anna, Trubarjeva 7 Ljubljana") }
        assertFalse(list.texts().toString(), list.texts().contains("Anna, Trubarjeva 7 Ljubljana"))
    }
}
