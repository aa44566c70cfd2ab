/*
 * Adds an inclusive lower bound on one field to a Realm query by choosing the greaterThanOrEqualTo
 * overload from the runtime type of fromValue. Int, Long, Double, Date and Float are handled. Any
 * other type, or a null fromValue, leaves the query as it was.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateGreatherThanOrEqual
import io.realm.RealmQuery
import java.util.Date

class RealmPredicateGreaterThanOrEqual<T>(override val fieldName: String, override val fromValue: T):
    RealmPredicate, PredicateGreatherThanOrEqual<T> {
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        // The smart cast in each branch picks the typed overload; each branch returns at once.
        when (fromValue) {
            is Int -> {
                return realmQuery.greaterThanOrEqualTo(fieldName, fromValue)
            }
            is Long -> {
                return realmQuery.greaterThanOrEqualTo(fieldName, fromValue)
            }
            is Double -> {
                return realmQuery.greaterThanOrEqualTo(fieldName, fromValue)
            }
            is Date -> {
                return realmQuery.greaterThanOrEqualTo(fieldName, fromValue)
            }
            is Float -> {
                return realmQuery.greaterThanOrEqualTo(fieldName, fromValue)
            }
        }

        // Fallback for unmatched types: the returned query has no lower bound added.
        return realmQuery
    }
}
