/*
 * Wraps a base comparator and breaks its ties by offer end date in ascending order. Because it
 * takes another comparator as input, it can be stacked with the other offer comparators to build a
 * multi-key sort.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import java.util.Comparator

internal class OfferEndDateComparator<T>(private val baseComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val baseCompare = baseComparator.compare(first, second)

        // The casts run only on a tie, so items the base comparator already separates are never
        // cast.
        return if (baseCompare == 0) {
            val firstOffer = first as OmvOfferDataContract.OmvOffer
            val secondOffer = second as OmvOfferDataContract.OmvOffer
            // compareValues puts a null before any value; endDateLong 100 versus 200 yields a
            // negative result, so the earlier end date sorts first.
            compareValues(firstOffer.endDateLong, secondOffer.endDateLong)
        } else {
            baseCompare
        }
    }
}
