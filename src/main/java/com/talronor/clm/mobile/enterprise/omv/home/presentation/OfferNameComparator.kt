/*
 * Decorates a base comparator and resolves its ties by offer name without regard to case. Any pair
 * the base comparator orders keeps that order.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import java.util.Comparator
import java.util.Locale

internal class OfferNameComparator<T>(private val baseComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val baseCompare = baseComparator.compare(first, second)

        return if (baseCompare == 0) {
            val firstOffer = first as OmvOfferDataContract.OmvOffer
            val secondOffer = second as OmvOfferDataContract.OmvOffer
            // Both names are lowercased with the device default locale, so "Fuel" and "fuel"
            // compare as 0 and results can vary by locale; the rest compares by UTF-16 code unit,
            // so "b" sorts before "c".
            firstOffer.name.toLowerCase(Locale.getDefault()).compareTo(secondOffer.name.toLowerCase(Locale.getDefault()))
        } else {
            baseCompare
        }
    }
}
