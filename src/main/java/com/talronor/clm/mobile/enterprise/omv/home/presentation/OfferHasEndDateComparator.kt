/*
 * Decorates a base comparator and orders its tied offers by the hasEndDate flag. Pairs the base
 * comparator separates keep its verdict unchanged.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import java.util.Comparator

internal class OfferHasEndDateComparator<T>(private val baseComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val baseCompare = baseComparator.compare(first, second)

        return if (baseCompare == 0) {
            // The operands below are swapped: false.compareTo(true) is -1, so when first has an
            // end date and second does not, first sorts earlier.
            val firstOffer = first as OmvOfferDataContract.OmvOffer
            val secondOffer = second as OmvOfferDataContract.OmvOffer
            // Descending: offers with an end date come first
            secondOffer.hasEndDate.compareTo(firstOffer.hasEndDate)
        } else {
            baseCompare
        }
    }
}
