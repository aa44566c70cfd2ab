/*
 * Sorts a Realm query on one field in the requested order, applying the optional wrapped predicate
 * first so its filters come before the sort.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import io.realm.RealmQuery
import io.realm.Sort

class RealmPredicateSort(val predicate: RealmPredicate?, val nameField: String, val sortOrder: Order): RealmPredicate {
    override fun apply(query: RealmQuery<*>): RealmQuery<*> {

        if(predicate != null) {

            // An order other than ASCENDING or DESCENDING returns the query as passed in, without
            // the wrapped predicate applied.
            return when(sortOrder){
                Order.ASCENDING -> predicate.apply(query).sort(nameField, Sort.ASCENDING)
                Order.DESCENDING -> predicate.apply(query).sort(nameField, Sort.DESCENDING)
                else -> query
            }
        }
        else{
            return when(sortOrder){
                Order.ASCENDING -> query.sort(nameField, Sort.ASCENDING)
                Order.DESCENDING -> query.sort(nameField, Sort.DESCENDING)
                else -> query
            }

        }
    }

}
