/*
 * Adds a strict lower bound on one field to a Realm query. apply picks the typed
 * RealmQuery.greaterThan overload from the runtime type of fromValue: Int, Long, Double, Date or
 * Float. Any other type, including null, falls through and returns the query with no condition
 * added.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateGreatherThan
import io.realm.RealmQuery
import java.util.Date

class RealmPredicateGreaterThan<T>(override val fieldName: String, override val fromValue: T): RealmPredicate,
    PredicateGreatherThan<T> {
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        // The is checks smart-cast fromValue, so each branch calls the matching typed overload.
        when (fromValue) {
            is Int -> {
                return realmQuery.greaterThan(fieldName, fromValue)
            }
            is Long -> {
                return realmQuery.greaterThan(fieldName, fromValue)
            }
            is Double -> {
                return realmQuery.greaterThan(fieldName, fromValue)
            }
            is Date -> {
                return realmQuery.greaterThan(fieldName, fromValue)
            }
            is Float -> {
                return realmQuery.greaterThan(fieldName, fromValue)

            }
        }

        // Reached only when no branch matched, e.g. for a String or null fromValue.
        return realmQuery
    }
}
