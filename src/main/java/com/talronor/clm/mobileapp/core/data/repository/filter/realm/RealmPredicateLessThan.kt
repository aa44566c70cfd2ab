/*
 * Adds a strict upper bound on one field to a Realm query. apply chooses the lessThan overload
 * from the runtime type of toValue: Int, Long, Double, Date or Float. The when expression's value
 * is returned directly. For any other type, or for null, the query comes back with no condition
 * added.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateLessThan
import io.realm.RealmQuery
import java.util.Date

class RealmPredicateLessThan<T>(override val fieldName: String, override val toValue: T): RealmPredicate,
    PredicateLessThan<T> {
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        // Each branch's smart cast selects the typed RealmQuery.lessThan overload.
        return when (toValue) {
            is Int -> {
                realmQuery.lessThan(fieldName, toValue)
            }
            is Long -> {
                realmQuery.lessThan(fieldName, toValue)
            }
            is Double -> {
                realmQuery.lessThan(fieldName, toValue)
            }
            is Date -> {
                realmQuery.lessThan(fieldName, toValue)
            }
            is Float -> {
                realmQuery.lessThan(fieldName, toValue)
            }

            else -> realmQuery
        }
    }
}
