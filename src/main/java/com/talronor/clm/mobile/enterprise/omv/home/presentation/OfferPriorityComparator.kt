/*
 * Orders offers by ascending priority, so priority 1 comes before 5. It takes no base comparator,
 * so it can serve as the innermost one beneath the tie-breaking wrappers.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import java.util.Comparator

internal class OfferPriorityComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // Only OmvOffer instances are accepted; any other T fails at these casts.
        val firstOffer = first as OmvOfferDataContract.OmvOffer
        val secondOffer = second as OmvOfferDataContract.OmvOffer
        return compareValues(firstOffer.priority, secondOffer.priority)
    }
}
