/*
 * Drives the receipt screens of the enterprise application under Robolectric against the
 * StubApiRule's server. openReceipt logs in, goes from the more menu to the transactions screen's
 * receipts tab, waits until both status labels are listed and taps the one asked for. Each test
 * then taps a button on the details screen and polls the server's stored status until the tap has
 * reached it.
 */
package com.talronor.clm.mobileapp.ocr

import android.view.View
import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.talronor.clm.mobile.enterprise.awaitScreen
import com.talronor.clm.mobile.enterprise.logInToEnterprise
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.awaitTexts
import com.talronor.clm.mobile.enterprise.omv.location.tapText
import com.talronor.clm.mobile.enterprise.omv.si.tap
import com.talronor.clm.mobile.enterprise.openFromMoreMenu
import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionScreen
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import com.talronor.clm.mobileapp.ocr.presentation.ReceiptDetailsScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The customer's receipts: the transactions screen's receipts tab, a receipt's details and the customer's decision on it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EnterpriseApplication::class)
class ReceiptScreensTest {
    @get:Rule
    val api = StubApiRule()

    /**
     * Reads a receipt's status from the server's stored receipts by id.
     */
    private fun status(id: String) = api.server.store.find("receipts", "id", id)["status"].asString

    /** Opens the receipt listed with the status [shown] from the more menu's transactions. */
    private fun openReceipt(shown: Int): ReceiptDetailsScreen {
        // Each step works on the screen the previous one opened, so the steps run in this order.
        logInToEnterprise()
        openFromMoreMenu("Transactions")
        val transactions = awaitScreen<EnterpriseTransactionScreen>()
        transactions.tapText(transactions.context.getString(R.string.labels_enterprise_transaction_receipts_title))
        // Waiting for both labels makes sure the tab's list is shown before the tap below.
        transactions.awaitTexts(transactions.context.getString(R.string.labels_cma_ocr_receipt_status_recognized),
            transactions.context.getString(R.string.labels_cma_ocr_receipt_status_unrecognized))
        transactions.tapText(transactions.context.getString(shown))
        // The return type lets awaitScreen infer ReceiptDetailsScreen as the screen to wait for.
        return awaitScreen()
    }

    @Test
    fun theReceiptsTabListsTheCustomersReceiptsAndARecognizedOneIsAccepted() {
        val details = openReceipt(R.string.labels_cma_ocr_receipt_status_recognized)
        // The recognized receipt's details are expected to show 42.5 and Diesel before accept is
        // tapped.
        details.awaitTexts("42.5", "Diesel")
        details.tap(R.id.receiptDetailsAccept)
        // The tap reaches the server asynchronously, so R-1001's status is polled before it is
        // asserted.
        idleUntil { status("R-1001") == "COMPLETED" }
        assertEquals("COMPLETED", status("R-1001"))
    }

    @Test
    fun anUnrecognizedReceiptOffersNoAcceptButIsSentForReview() {
        val details = openReceipt(R.string.labels_cma_ocr_receipt_status_unrecognized)
        // Waiting until the review button shows means the details have loaded, so accept's GONE is
        // checked on the loaded screen.
        idleUntil { details.findViewById<View>(R.id.receiptDetailsReview).isShown }
        assertEquals(View.GONE, details.findViewById<View>(R.id.receiptDetailsAccept).visibility)
        details.tap(R.id.receiptDetailsReview)
        // R-1002 is expected to move to IN_REVIEW once the review tap reaches the server.
        idleUntil { status("R-1002") == "IN_REVIEW" }
        assertEquals("IN_REVIEW", status("R-1002"))
    }
}
