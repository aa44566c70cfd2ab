package com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei

import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract

import java.util.Comparator

// Orders fuel prices by update time, newest first.
internal class OmvHuaweiLocationDetailsScreenFuelPriceUpdateComparator<T> : Comparator<Any?> {
    /**
     * Passing b's time first reverses the order; compareValues ranks null below any value, so
     * after the swap prices without updateAt sort last. A null argument or one of another type
     * makes the cast throw.
     */
    override fun compare(a: Any?, b: Any?) = compareValues(
        (b as OmvLocationDataContract.OmvFuelPrice).updateAt?.time,
        (a as OmvLocationDataContract.OmvFuelPrice).updateAt?.time
    )
}
