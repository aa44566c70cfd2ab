/*
 * Tests the addresses of a reward order. Each test puts the towel reward, set to home delivery, in
 * the basket, opens the basket summary, and goes from its address area to the address list.
 * Choices made there are checked back on the summary and in the server's stored orders or
 * customer. addAddress fills and saves the form and waits for the list, row finds a list row by
 * its text, and isMarked reads that row's active icon. The profile address test also hooks an
 * observer onto the form's view model to store a country while the form leaves.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.awaitScreen
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobile.enterprise.omv.si.type
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.data.model.realm.Dictionary
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.CLMSwipeRevealLayout
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.member.presentation.address.AddressDetailsPresenter
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The delivery and invoice addresses of a reward order: from the basket's summary to the address list, where
 * addresses are added, edited, chosen and deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class OmvAddressTest {
    @get:Rule
    val api = StubApiRule(realSpinnerSelection = true)

    /** Logs in with the beach towel sent home (delivery "H") in the basket and opens the basket's summary. */
    private fun summaryOfAHomeDelivery(): Pair<OmvSiActivity, OmvBasketSummaryScreen> {
        // Set before login, so the loaded towel reward has delivery method "H", which asks the
        // summary for a delivery address.
        api.server.store.find("rewards", "code", "RW-TOWEL").addProperty("deliveryMethod", "H")
        val activity = logInThroughScreens()
        activity.basketWith("Beach towel", "A large towel").tap(R.id.basketCheckoutButton)
        return activity to activity.awaitScreen<OmvBasketSummaryScreen>()
    }

    /** From the address list: the add row, the form filled in and saved; the list shows again. */
    private fun OmvSiActivity.addAddress(name: String, street: String, house: String, city: String, postCode: String) {
        awaitScreen<OmvAddressSelectScreen>().tapText(getString(R.string.labels_cma_member_address_add))
        val form = awaitScreen<OmvAddressDetailsScreen>()
        form.type(R.id.addressAddName, name)
        form.type(R.id.addressAddAddress, street)
        form.type(R.id.addressAddHouseNumber, house)
        form.type(R.id.addressAddCity, city)
        form.type(R.id.addressAddPostCode, postCode)
        val save = form.findViewById<View>(R.id.addressAddButton)
        // The save button turns enabled only after the form accepts the typed fields, so the test
        // waits for it before clicking.
        idleUntil { save.isEnabled }
        save.performClick()
        // The list row reads "name, street house city", for example "Work, Dunajska 5 Maribor";
        // the post code does not appear in it.
        awaitScreen<OmvAddressSelectScreen>().awaitTexts("$name, $street $house $city")
    }

    /** The row of the address list that shows [text]. */
    private fun OmvAddressSelectScreen.row(text: String): CLMSwipeRevealLayout {
        val list = findViewById<CLMListView>(R.id.addressSelectList).recyclerView
        // Rows bind asynchronously, so the test polls until some laid-out child's texts contain
        // the text. Only children the RecyclerView has laid out are searched.
        idleUntil { (0 until list.childCount).any { text in list.getChildAt(it).texts() } }
        // Fails with the list's texts if no row matches. The cast expects the row's root to be a
        // CLMSwipeRevealLayout.
        return checkNotNull((0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in it.texts() }) { "no \"$text\" in ${texts()}" } as CLMSwipeRevealLayout
    }

    /**
     * A row counts as chosen when its active icon is visible.
     */
    private fun OmvAddressSelectScreen.isMarked(text: String) =
        row(text).findViewById<View>(R.id.addressItemActiveIcon).visibility == View.VISIBLE

    @Test
    fun addressesAddedOnTheListAndOneChosenGoWithTheOrderAsItsDeliveryAddress() {
        val (activity, summary) = summaryOfAHomeDelivery()
        // Ordering is disabled until a delivery address is chosen.
        assertFalse(summary.findViewById<View>(R.id.basketSummaryOrderButton).isEnabled)
        summary.findViewById<View>(R.id.basketSummaryAddressLayout)
            .tapText(activity.getString(R.string.labels_cma_redemption_basket_summary_choose_delivery_address))

        // The city left out: the form can't be saved until it is given
        activity.awaitScreen<OmvAddressSelectScreen>().tapText(activity.getString(R.string.labels_cma_member_address_add))
        val form = activity.awaitScreen<OmvAddressDetailsScreen>()
        form.type(R.id.addressAddName, "Home")
        form.type(R.id.addressAddAddress, "Main street")
        form.type(R.id.addressAddPostCode, "1000")
        // The condition never holds, so this only lets the given time pass before the save
        // button's state is checked.
        idleUntil(1000) { false }
        // With the city missing, save stays disabled. No house number is typed, and save still
        // enables below, so the house number is not needed.
        assertFalse(form.findViewById<View>(R.id.addressAddButton).isEnabled)
        form.type(R.id.addressAddCity, "Ljubljana")
        idleUntil { form.findViewById<View>(R.id.addressAddButton).isEnabled }
        form.tap(R.id.addressAddButton)
        activity.addAddress("Work", "Dunajska", "5", "Maribor", "2000")

        val list = activity.awaitScreen<OmvAddressSelectScreen>()
        // The double space comes from the missing house number between the street and the city.
        list.awaitTexts("Home, Main street  Ljubljana", "Work, Dunajska 5 Maribor")
        // Clicking the row layout's second child chooses the address, as the mark checks below
        // show.
        list.row("Work, Dunajska 5 Maribor").getChildAt(1).performClick()
        idleUntil { list.isMarked("Work, Dunajska 5 Maribor") }
        assertTrue(list.isMarked("Work, Dunajska 5 Maribor"))
        assertFalse(list.isMarked("Home, Main street  Ljubljana"))
        list.tap(R.id.addressSelectDoneButton)

        val back = activity.awaitScreen<OmvBasketSummaryScreen>()
        // The summary shows the name, street and city without the house number.
        back.findViewById<View>(R.id.basketSummaryAddressLayout).awaitTexts("Work, Dunajska Maribor")
        idleUntil { back.findViewById<View>(R.id.basketSummaryOrderButton).isEnabled }
        back.tap(R.id.basketSummaryOrderButton)
        activity.awaitScreen<OmvBasketConfirmationScreen>()
        // The order just placed is the last entry in the store's orders, and its delivery address
        // is the chosen one.
        val address = api.server.store.list("orders").last().asJsonObject["deliveryAddress"].asJsonObject
        assertEquals("Dunajska", address["street"].asString)
        assertEquals("Maribor", address["city"].asString)
    }

    @Test
    fun anAddressIsEditedAndAnotherDeletedFromTheirRowsButtons() {
        val (activity, summary) = summaryOfAHomeDelivery()
        summary.findViewById<View>(R.id.basketSummaryAddressLayout)
            .tapText(activity.getString(R.string.labels_cma_redemption_basket_summary_choose_delivery_address))
        activity.addAddress("Home", "Main street", "1", "Ljubljana", "1000")
        activity.addAddress("Work", "Dunajska", "5", "Maribor", "2000")

        val list = activity.awaitScreen<OmvAddressSelectScreen>()
        // open(false) opens the row's swipe layer so that its edit button can be tapped.
        list.row("Work, Dunajska 5 Maribor").apply { open(false) }.tapText(activity.getString(R.string.labels_cma_member_address_edit))
        val form = activity.awaitScreen<OmvAddressDetailsScreen>()
        idleUntil { "Maribor" in form.texts() }
        form.type(R.id.addressAddCity, "Celje")
        idleUntil { form.findViewById<View>(R.id.addressAddButton).isEnabled }
        form.tap(R.id.addressAddButton)
        activity.awaitScreen<OmvAddressSelectScreen>().awaitTexts("Work, Dunajska 5 Celje")

        // The condition never holds, so this only lets the given time pass before the next row is
        // swiped.
        idleUntil(1100) { false }
        activity.awaitScreen<OmvAddressSelectScreen>().row("Home, Main street 1 Ljubljana").apply { open(false) }
            .findViewById<View>(R.id.deleteLayout).performClick()
        val delete = activity.awaitScreen<OmvAddressDeleteScreen>()
        // The delete question names the address without its house number.
        delete.awaitTexts(activity.getString(R.string.rewards_edit_delete_question_label, "Home, Main street Ljubljana"))
        delete.tap(R.id.addressDeleteButton)
        val after = activity.awaitScreen<OmvAddressSelectScreen>()
        // Deletion reaches the list asynchronously, so the test polls until the row is gone.
        idleUntil { "Home, Main street 1 Ljubljana" !in after.texts() }
        assertTrue(after.texts().toString(), "Work, Dunajska 5 Celje" in after.texts() && "Home, Main street 1 Ljubljana" !in after.texts())
    }

    @Test
    fun theInvoiceAddressIsChosenApartFromTheDeliveryAddress() {
        val (activity, summary) = summaryOfAHomeDelivery()
        summary.findViewById<View>(R.id.basketSummaryAddressLayout)
            .tapText(activity.getString(R.string.labels_cma_redemption_basket_summary_choose_delivery_address))
        activity.addAddress("Home", "Main street", "1", "Ljubljana", "1000")
        activity.addAddress("Work", "Dunajska", "5", "Maribor", "2000")
        val delivery = activity.awaitScreen<OmvAddressSelectScreen>()
        delivery.row("Home, Main street 1 Ljubljana").getChildAt(1).performClick()
        idleUntil { delivery.isMarked("Home, Main street 1 Ljubljana") }
        delivery.tap(R.id.addressSelectDoneButton)

        val back = activity.awaitScreen<OmvBasketSummaryScreen>()
        back.findViewById<View>(R.id.basketSummaryAddressLayout).awaitTexts("Home, Main street Ljubljana")
        back.findViewById<View>(R.id.basketSummaryAddressInvoiceLayout)
            .tapText(activity.getString(R.string.labels_cma_redemption_basket_summary_add_invoice))
        val invoice = activity.awaitScreen<OmvAddressSelectScreen>()
        // The invoice list starts without the delivery choice marked, so the two choices are kept
        // apart.
        assertFalse(invoice.isMarked("Home, Main street 1 Ljubljana"))
        invoice.row("Work, Dunajska 5 Maribor").getChildAt(1).performClick()
        idleUntil { invoice.isMarked("Work, Dunajska 5 Maribor") }
        assertFalse(invoice.isMarked("Home, Main street 1 Ljubljana"))
        invoice.tap(R.id.addressSelectDoneButton)
        val summary2 = activity.awaitScreen<OmvBasketSummaryScreen>()
        // Both summary areas keep their own address after the invoice choice.
        summary2.findViewById<View>(R.id.basketSummaryAddressInvoiceLayout).awaitTexts("Work, Dunajska Maribor")
        summary2.findViewById<View>(R.id.basketSummaryAddressLayout).awaitTexts("Home, Main street Ljubljana")
    }

    @Test
    fun theProfileAddressIsNotDeletableAndItsEditGoesToTheProfileOnTheServer() {
        val (activity, summary) = summaryOfAHomeDelivery()
        summary.findViewById<View>(R.id.basketSummaryAddressLayout)
            .tapText(activity.getString(R.string.labels_cma_redemption_basket_summary_choose_delivery_address))
        val list = activity.awaitScreen<OmvAddressSelectScreen>()
        // The profile address is in the list without being added, taken from the customer record.
        val profile = list.row("Anna Novak, Slovenska cesta 12 Ljubljana")
        // Its delete layout is hidden, so this address cannot be deleted from its row.
        assertEquals(View.GONE, profile.findViewById<View>(R.id.deleteLayout).visibility)
        profile.apply { open(false) }.tapText(activity.getString(R.string.labels_cma_member_address_edit))
        val form = activity.awaitScreen<OmvAddressDetailsScreen>()
        idleUntil { "Slovenska cesta" in form.texts() }
        // The name field is disabled for the profile address.
        assertFalse(form.findViewById<View>(R.id.addressAddName).isEnabled)
        form.type(R.id.addressAddAddress, "Celovska cesta")
        idleUntil { form.findViewById<View>(R.id.addressAddButton).isEnabled }
        // The country list is stored (its answer late) just as the saved form leaves: the form goes back once only
        var stored = false
        (form.presenter as AddressDetailsPresenter).viewModel.observe(activity, object : BaseViewModel.ClmObserver<AddressContract.AddressDetailsViewState> {
            // The observer runs on every state change. The stored flag makes it save the Austria
            // entry to COUNTRIES only once, on the first saved state.
            override fun onViewStateChanged(state: AddressContract.AddressDetailsViewState) {
                if (state.saved && !stored) {
                    stored = true
                    activity.injector().instance<Architecture.LocalRepository>().save(Dictionary("AT", "COUNTRIES", "Austria"), null)
                }
            }
        })
        form.tap(R.id.addressAddButton)
        // Only one list screen is awaited, and it shows the changed street with the unchanged
        // house number and city.
        activity.awaitScreen<OmvAddressSelectScreen>().awaitTexts("Anna Novak, Celovska cesta 12 Ljubljana")
        val anna = api.server.store.find("customers", "id", "1")
        // The edit is written to the server's customer record, not to a separate address list.
        assertEquals("Celovska cesta", anna["address"].asJsonObject["street"].asString)
    }
}
