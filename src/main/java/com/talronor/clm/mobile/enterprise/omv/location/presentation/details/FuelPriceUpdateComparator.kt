/*
 * Sorts fuel prices by update time, newest first, with prices that lack an update time placed
 * last.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract

class FuelPriceUpdateComparator<T>: java.util.Comparator<Any> {
    /**
     * The arguments are swapped to reverse the order, and each element is cast to OmvFuelPrice.
     */
    override fun compare(o1: Any?, o2: Any?): Int = compareValues((o2 as OmvLocationDataContract.OmvFuelPrice).updateAt?.time, (o1 as OmvLocationDataContract.OmvFuelPrice).updateAt?.time)
}
