/*
 * Holds a sort choice made of a field name, an order, the selectable sort options and a package
 * string, and maps the order to Realm's Sort. Parceling writes only the int 1, and the Parcel
 * constructor reads one int back, so an unparceled instance has the default field values.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.os.Parcel
import android.os.Parcelable

import com.talronor.clm.mobileapp.core.data.repository.filter.Order

import io.realm.Sort

class CLMSortPredicate() : Parcelable {

    var sortFieldName = ""
    var order = Order.ASCENDING
    var typesSort = emptyArray<CLMFilterPredicate.PredicateSortData>()
    var packagePredicate = ""

    constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    /**
     * Zwraca wlasciwy sposob sortowania z bazy danych
     *
     */
    fun getProperSortType(): Sort {
        // The when has no else because it covers both Order values; Order.DESCENDING gives
        // Sort.DESCENDING.
        return when (order) {
            Order.ASCENDING -> Sort.ASCENDING
            Order.DESCENDING -> Sort.DESCENDING
        }
    }

    /**
     * Clears every option, then checks only the first one; with an empty typesSort nothing ends up
     * checked.
     */
    fun setDefaultSort() {
        typesSort.forEach { it.isChecked = false }

        if (typesSort.isNotEmpty())
            typesSort.get(0).isChecked = true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CLMSortPredicate> {
        override fun createFromParcel(parcel: Parcel): CLMSortPredicate {
            return CLMSortPredicate(parcel)
        }

        override fun newArray(size: Int): Array<CLMSortPredicate?> {
            return arrayOfNulls(size)
        }
    }


}
