/*
 * Sorts a Realm query on several fields at once, applying the optional wrapped predicate first,
 * then one sort call with fields and orders paired by index.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import io.realm.RealmQuery
import io.realm.Sort

class RealmPredicateSortMultiple(val predicate: RealmPredicate?, val nameFields: Array<String>, val sortOrders: Array<out Order>): RealmPredicate {
    override fun apply(query: RealmQuery<*>): RealmQuery<*> {
        // Any order other than ASCENDING maps to DESCENDING.
        val sorts = sortOrders.map {
            when(it){
                Order.ASCENDING -> Sort.ASCENDING
                else -> Sort.DESCENDING
            }
        }.toTypedArray()

        return predicate?.apply(query)?.sort(nameFields, sorts) ?: query.sort(nameFields, sorts)
    }
}
