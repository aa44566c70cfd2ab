/*
 * Shows one scanned receipt's OCR result and lets the user accept it, cancel it or send it to
 * review. inject must run first, because it resolves the presenter that the button listeners call.
 * The fragment then pushes view states into render. render shows or hides the processing overlay.
 * For a receipt, it lets status-driven helpers set the layout, buttons and toolbar title, then
 * fills in the address, date, total and product rows. Every helper parses the same status string
 * with ReceiptStatus.valueOf, so a name outside the enum throws IllegalArgumentException.
 */
package com.talronor.clm.mobileapp.ocr.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMConstraintLayout
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMLinearLayout
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.ocr.OcrContract
import com.talronor.clm.mobileapp.ocr.R
import com.talronor.clm.mobileapp.ocr.data.model.ReceiptStatus
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class ReceiptDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), OcrContract.ReceiptDetailsView {

    /**
     * Set only by inject. It is read only inside the click listeners, so a click before inject
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: OcrContract.ReceiptDetailsPresenter

    override fun inject(fragment: BaseFragment) {
        // The view and its fragment are passed as a pair to the Kodein factory binding, which
        // builds a presenter tied to both. The cast throws ClassCastException if the injector is
        // not a KodeinAwareBase.
        presenter = (context.injector() as KodeinAwareBase).with(Pair<OcrContract.ReceiptDetailsView, Fragment>(this, fragment)).instance()
    }

    /**
     * Null fields in the state leave the matching views as the last render left them, so partial
     * states do not reset the screen.
     */
    override fun render(state: OcrContract.ReceiptDetailsViewState) {
        state.isInProgress?.let { progress ->
            if (progress)
                findViewById<CLMConstraintLayout>(R.id.receiptDetailProcessingLayout).visibility = View.VISIBLE
            else
                findViewById<CLMConstraintLayout>(R.id.receiptDetailProcessingLayout).visibility = View.GONE
        }

        // renderStatus runs after the progress block above, so the receipt's status has the last
        // word on the processing overlay. For example, isInProgress true with status RECOGNIZED
        // ends with the overlay GONE.
        state.receipt?.let { receipt ->
            renderStatus(receipt.status)
            setButtonsVisibility(receipt.status)
            setToolbarTitle(receipt.status, receipt.processedDate.orEmpty())
            findViewById<CLMLabel>(R.id.receiptStatus).setText(receipt.status)
            receipt.processingResult?.let { result ->
                result.location?.let { location ->
                    val address: String =
                        location.street + " " + location.houseNumber + ", " + location.postalCode + " " + location.city
                    findViewById<CLMLabel>(R.id.receiptAddress).setText(address)
                }
                findViewById<CLMLabel>(R.id.purchaseDate).setText(result.date)
                findViewById<CLMLabel>(R.id.purchaseTime).setText(result.date)
                findViewById<CLMLabel>(R.id.receiptDetailsTotalValue).setText(result.totalValue.toString())
                // A null product list changes nothing. An empty list hides both the list and its
                // heading.
                result.products?.let { products ->
                    if(products.isEmpty()) {
                        findViewById<CLMListView>(R.id.receiptDetailsProductsList).visibility = View.GONE
                        findViewById<CLMConstraintLayout>(R.id.receiptDetailsProductsListLabel).visibility = View.GONE

                    } else {
                        findViewById<CLMListView>(R.id.receiptDetailsProductsList).apply {
                            setLayout(R.layout.product_list_item)
                            // CLMListView keeps only the first decorator, so later renders add no
                            // second divider.
                            addItemDecorator(DividerItemDecoration(this@ReceiptDetailsScreen.context, DividerItemDecoration.VERTICAL))						}
                        // The Renderable captures this render's product list. Its size is fixed at
                        // that list's length, and bindView indexes the same list, so positions
                        // stay in range.
                        findViewById<CLMListView>(R.id.receiptDetailsProductsList).render(object : Architecture.CLMListView.Renderable {
                            override val size = products.size
                            override fun bindView(view: View, position: Int) {
                                val productNameLabel: CLMLabel = view.findViewById(R.id.productName)
                                val productQuantityLabel: CLMLabel = view.findViewById(R.id.productQuantity)
                                val productValueLabel: CLMLabel = view.findViewById(R.id.productValue)
                                productNameLabel.setText(products[position].name)
                                productQuantityLabel.setText(products[position].quantity.toString())
                                productValueLabel.setText(products[position].totalPrice.toString())
                            }
                        })
                    }
                }
            }
            // The listeners are reattached on every render that carries a receipt. Each call
            // replaces the previous listener, so a click reaches the presenter once.
            findViewById<CLMButton>(R.id.receiptDetailsReview).setOnClickListener { presenter.onReceiptSendToReview() }
            findViewById<CLMButton>(R.id.receiptDetailsAccept).setOnClickListener { presenter.onReceiptAccepted() }
            findViewById<CLMButton>(R.id.receiptDetailsCancel).setOnClickListener { presenter.onReceiptCanceled() }
        }
    }

    /**
     * Chooses one of three title formats: review for UNRECOGNIZED, confirm for RECOGNIZED and the
     * generic title for every other status. The date is substituted into the chosen format. An
     * absent processedDate arrives here as "" and leaves that slot empty.
     */
    private fun setToolbarTitle(status: String, date: String) {
        val receiptStatus: ReceiptStatus = ReceiptStatus.valueOf(status)
        var toolbarLabel: String = ""
        when (receiptStatus) {
            ReceiptStatus.UNRECOGNIZED -> toolbarLabel = String.format(resources.getString(R.string.labels_cma_ocr_receipt_details_toolbar_title_review), date)
            ReceiptStatus.SENT,
            ReceiptStatus.IN_REVIEW,
            ReceiptStatus.IN_PROGRESS,
            ReceiptStatus.REJECTED,
            ReceiptStatus.CANCELED,
            ReceiptStatus.COMPLETED,
            ReceiptStatus.STATUS_UNKNOWN, ReceiptStatus.FRAUD_ATTEMPT,
            ReceiptStatus.ERROR -> toolbarLabel = String.format(resources.getString(R.string.labels_cma_ocr_receipt_details_toolbar_title), date)
            ReceiptStatus.RECOGNIZED -> toolbarLabel = String.format(resources.getString(R.string.labels_cma_ocr_receipt_details_toolbar_title_confirm), date)
        }
        findViewById<CLMToolbar>(R.id.toolbar).setTitle(toolbarLabel)
    }

    /**
     * RECOGNIZED shows review, cancel and accept. UNRECOGNIZED shows only review and cancel. Every
     * other status hides all three, leaving the receipt read-only.
     */
    private fun setButtonsVisibility(status: String) {
        val receiptStatus : ReceiptStatus = ReceiptStatus.valueOf(status)
        when(receiptStatus) {
            ReceiptStatus.RECOGNIZED -> {
                findViewById<CLMButton>(R.id.receiptDetailsReview).visibility = View.VISIBLE
                findViewById<CLMButton>(R.id.receiptDetailsCancel).visibility = View.VISIBLE
                findViewById<CLMButton>(R.id.receiptDetailsAccept).visibility = View.VISIBLE
            }
            ReceiptStatus.UNRECOGNIZED -> {
                findViewById<CLMButton>(R.id.receiptDetailsReview).visibility = View.VISIBLE
                findViewById<CLMButton>(R.id.receiptDetailsCancel).visibility = View.VISIBLE
                findViewById<CLMButton>(R.id.receiptDetailsAccept).visibility = View.GONE
            }
            ReceiptStatus.SENT,
            ReceiptStatus.IN_REVIEW,
            ReceiptStatus.IN_PROGRESS,
            ReceiptStatus.REJECTED,
            ReceiptStatus.CANCELED,
            ReceiptStatus.COMPLETED,
            ReceiptStatus.STATUS_UNKNOWN, ReceiptStatus.FRAUD_ATTEMPT,
            ReceiptStatus.ERROR -> {
                findViewById<CLMButton>(R.id.receiptDetailsReview).visibility = View.GONE
                findViewById<CLMButton>(R.id.receiptDetailsCancel).visibility = View.GONE
                findViewById<CLMButton>(R.id.receiptDetailsAccept).visibility = View.GONE

            }
        }
    }

    /**
     * Sorts statuses into four layouts. IN_REVIEW, SENT and CANCELED show the status text but hide
     * the scrollable receipt body. Finished or failed statuses show both the status and the body.
     * IN_PROGRESS swaps the whole detail layout for the processing overlay. RECOGNIZED shows the
     * body with a fixed recognized label in place of the status text.
     */
    private fun renderStatus(status: String) {
        val receiptStatus : ReceiptStatus = ReceiptStatus.valueOf(status)
        when(receiptStatus) {

            ReceiptStatus.IN_REVIEW,
            ReceiptStatus.SENT,
            ReceiptStatus.CANCELED -> {
                findViewById<CLMLinearLayout>(R.id.receiptDetailLayout).visibility = View.VISIBLE
                findViewById<CLMConstraintLayout>(R.id.receiptDetailProcessingLayout).visibility = View.GONE
                findViewById<CLMLabel>(R.id.receiptStatus).visibility = View.VISIBLE
                findViewById<CLMLabel>(R.id.receiptStatus).setText(status)
                setReceiptVisibility(View.GONE)
            }
            ReceiptStatus.UNRECOGNIZED,
            ReceiptStatus.COMPLETED,
            ReceiptStatus.REJECTED,
            ReceiptStatus.STATUS_UNKNOWN, ReceiptStatus.FRAUD_ATTEMPT,
            ReceiptStatus.ERROR -> {
                findViewById<CLMLinearLayout>(R.id.receiptDetailLayout).visibility = View.VISIBLE
                findViewById<CLMConstraintLayout>(R.id.receiptDetailProcessingLayout).visibility = View.GONE
                findViewById<CLMLabel>(R.id.receiptStatus).visibility = View.VISIBLE
                findViewById<CLMLabel>(R.id.receiptStatus).setText(status)
                setReceiptVisibility(View.VISIBLE)
            }
            // Only the two container layouts are switched here. The status label and receipt body
            // keep whatever visibility an earlier render set, hidden inside the GONE detail
            // layout.
            ReceiptStatus.IN_PROGRESS -> {
                findViewById<CLMLinearLayout>(R.id.receiptDetailLayout).visibility = View.GONE
                findViewById<CLMConstraintLayout>(R.id.receiptDetailProcessingLayout).visibility = View.VISIBLE
            }
            ReceiptStatus.RECOGNIZED -> {
                findViewById<CLMLinearLayout>(R.id.receiptDetailLayout).visibility = View.VISIBLE
                findViewById<CLMConstraintLayout>(R.id.receiptDetailProcessingLayout).visibility = View.GONE
                findViewById<CLMLabel>(R.id.receiptStatus).visibility = View.GONE
                // Writes to receiptStatusLabel, a different view from the receiptStatus label
                // hidden just above.
                findViewById<CLMLabel>(R.id.receiptStatusLabel).setText(resources.getString(R.string.labels_cma_ocr_receipt_details_recognized_label))
                setReceiptVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Toggles the scroll view that holds the address, dates, total and products, independent of
     * the surrounding detail layout.
     */
    private fun setReceiptVisibility(visibility: Int) {
        findViewById<ScrollView>(R.id.mainReceiptDetails).visibility = visibility
    }

    companion object {
        /**
         * Navigation point built from this screen's layout resource, which the navigator uses to
         * open the screen.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_receipt_details)
    }
}
