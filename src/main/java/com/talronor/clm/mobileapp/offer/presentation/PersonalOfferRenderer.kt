/*
 * Shows personal offers as alternating rows: each even position is a date-range header, and each
 * odd position is a nested list of that offer's products. bindView maps a row position back to its
 * offer index, and getViewTypeForPos chooses the row kind by parity. The two must agree for the
 * right layout to be used. Product rows are delegated to a fresh ProductsRenderer on every bind.
 */
package com.talronor.clm.mobileapp.offer.presentation

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.offer.R
import com.talronor.clm.mobileapp.offer.data.model.OfferProduct
import com.talronor.clm.mobileapp.offer.data.model.PersonalOffer

class PersonalOfferRenderer(
        val personalOffers: List<PersonalOffer>,
        val clmDateFormatter: ClmDateFormatter,
        val imageRenderer: ImageRenderer
) : Architecture.CLMListView.Renderable {

    // Each offer takes two rows: a date header followed by its product list.
    override val size = personalOffers.size * 2

    override fun bindView(view: View, position: Int) {
        if (getViewTypeForPos(position) == Architecture.CLMListView.ViewType.HEADER_TYPE) {
            // Header positions are even, so position / 2 gives the offer index. For example,
            // position 4 maps to offer 2.
            renderHeader(view, personalOffers[position / 2])
        } else {
            // Item positions are odd, so (position - 1) / 2 gives the offer index. For example,
            // position 5 maps to (5 - 1) / 2 = 2, the same offer as header 4.
            renderItemList(view, personalOffers[(position - 1) / 2].products)
        }
    }

    override fun getViewTypeForPos(position: Int) = when (position % 2 == 0) {
        true -> Architecture.CLMListView.ViewType.HEADER_TYPE
        false -> Architecture.CLMListView.ViewType.ITEM_TYPE
    }

    private fun renderHeader(view: View, personalOffer: PersonalOffer) {
        // Stays empty when both dates are null, so a recycled header is cleared rather than
        // showing old text.
        var offerDate = ""
        if (personalOffer.startDate != null) {
            offerDate = view.context.getString(
                    R.string.labels_cma_offers_fromDate,
                    clmDateFormatter.formatDate(personalOffer.startDate)
            )
        }
        if (personalOffer.endDate != null) {
            // Adds the separator only when a start date was written, so an end-only range has no
            // leading space.
            if (offerDate.isNotEmpty()) offerDate += " "
            offerDate += view.context.getString(
                    R.string.labels_cma_offers_toDate,
                    clmDateFormatter.formatDate(personalOffer.endDate)
            )
        }
        view.findViewById<CLMLabel>(R.id.headerPersonalOffer).text = offerDate
    }

    private fun renderItemList(view: View, products: List<OfferProduct>) {
        with(view.findViewById<CLMListView>(R.id.productList)) {
            setLayout(R.layout.item_product, R.layout.item_product)
            // Toggles only from LINEAR mode, so a recycled list that was already switched is not
            // toggled back.
            if (getListMode() == Architecture.CLMListView.CLMListMode.LINEAR) toggleListMode()
            render(ProductsRenderer(products, imageRenderer))
        }
    }
}
