/*
 * Shows transaction detail rows in a CLM list. setData stores the items, size reports their count,
 * and bindView fills a row's label and value from the item at that position.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.TransactionDetailsItem

open class TransactionDetailsRenderable(val imageRenderer: ImageRenderer, val dateFormatter: ClmDateFormatter, val transactionDetailsPresenter: TransactionContract.TransactionDetailsPresenter):
    Architecture.CLMListView.Renderable {
    /**
     * Zero until setData is called, since the list starts empty.
     */
    override val size: Int get() = transactionDetailsRenderable.size

    /**
     * Stores the given list itself without copying it, so later changes to that list show up in
     * size and binding.
     */
    internal fun setData(data: ArrayList<TransactionDetailsItem>){
        transactionDetailsRenderable = data
    }

    internal fun setPaymentRetryButtonVisibility(){

    }

    /**
     * Only the first label/value pair of each item is shown. An item with no pairs clears the
     * view's text.
     */
    override fun bindView(view: View, position: Int) {
        val pair = transactionDetailsRenderable[position].list
        if (pair.isNotEmpty()){
            view.findViewById<CLMLabel>(R.id.labelText).text = pair[0].first
            view.findViewById<CLMLabel>(R.id.valueText).text = pair[0].second
            // An empty value is shown as a dash. The check reads back the text just set on the
            // value label.
            if(view.findViewById<CLMLabel>(R.id.valueText).text == ""){
                view.findViewById<CLMLabel>(R.id.valueText).text = "-"
            }
        } else {
            view.findViewById<CLMLabel>(R.id.labelText).text = ""
            view.findViewById<CLMLabel>(R.id.valueText).text = ""
        }
    }

    /**
     * Protected so that subclasses of this open class can read or replace the rows.
     */
    protected var transactionDetailsRenderable: ArrayList<TransactionDetailsItem> = arrayListOf()
}
