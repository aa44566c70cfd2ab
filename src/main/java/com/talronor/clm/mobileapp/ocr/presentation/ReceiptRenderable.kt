/*
 * Binds receipts into rows of a search list. setData swaps in the receipts to show and size
 * reports how many there are. bindView fills the row at a position with the formatted creation
 * date and a status label styled from the looked-up status. initializeListView sets the divider
 * and the row layout, which supplies the receiptDate and receiptStatus views that renderItem looks
 * up.
 */
package com.talronor.clm.mobileapp.ocr.presentation

import android.view.View
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.view.HorizontalDividerItemDecoration
import com.talronor.clm.mobileapp.ocr.OcrContract
import com.talronor.clm.mobileapp.ocr.R
import com.talronor.clm.mobileapp.ocr.data.model.Receipt
import com.talronor.clm.mobileapp.ocr.data.model.ReceiptStatus

class ReceiptRenderable(val dateFormatter: ClmDateFormatter) : SearchContract.SearchComponentRenderable {

    /**
     * Starts empty, so size is 0 and no row is bound until setData is called.
     */
    private var renderableData: OcrContract.ReceiptsRenderableData = OcrContract.ReceiptsRenderableData(emptyList())

    override val size get() = renderableData.receipts.size

    /**
     * Position must be below getSize().
     */
    override fun bindView(view: View, position: Int) = render(view, renderableData.receipts[position])

    fun render(view : View, receipt: Receipt) = with(view) {
        renderItem(view, receipt)
    }

    fun renderItem(view: View, receipt: Receipt) {
        view.apply {
            with(findViewById<CLMLabel>(R.id.receiptDate)) {
                text = dateFormatter.formatDateTime(receipt.creationDate)
            }
            with(findViewById<CLMLabel>(R.id.receiptStatus)) {
                // The raw status is mapped once, and both the label style and its text come from
                // that same status.
                val status = ReceiptStatus.lookup(receipt.status)
                setStyle(status.getLabelStyle())
                text = status.getString(view.context)
            }
        }
    }

    override fun initializeListView(clmListView: CLMListView) {
        clmListView.addItemDecorator(
                HorizontalDividerItemDecoration(clmListView.context, hasDividerBeforeFirstItem = false, lastItems = 1)
        )
        clmListView.setLayout(R.layout.receipt_list_item)
    }

    override fun setData(data: SearchContract.SearchResultData) {
        // The cast throws ClassCastException for any other SearchResultData type.
        renderableData = data as OcrContract.ReceiptsRenderableData
    }
}
