/*
 * Declares an orders renderable for search results. It takes an image renderer and a date
 * formatter and keeps transaction renderable data, which starts as an empty list with an empty
 * text. It fulfils the SearchComponentRenderable members for list-view setup, data, size and row
 * binding.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import android.view.View
import com.talronor.clm.mobileapp.core.SearchContract.SearchComponentRenderable
import com.talronor.clm.mobileapp.core.SearchContract.SearchResultData
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionRenderableData

internal class OrdersRenderable(val imageRenderer: ImageRenderer, val dateFormatter: ClmDateFormatter):
    SearchComponentRenderable {
    /**
     * Starts with an empty value so the field holds data before any search result is set.
     */
    protected var renderableData: TransactionRenderableData = TransactionRenderableData(listOf(), "")

    override fun initializeListView(clmListView: CLMListView) {
        TODO("Not yet implemented")
    }

    override fun setData(data: SearchResultData) {
        TODO("Not yet implemented")
    }

    override val size: Int get() {
        TODO("Not yet implemented")
    }

    override fun bindView(view: View, position: Int) {
        TODO("Not yet implemented")
    }
}
