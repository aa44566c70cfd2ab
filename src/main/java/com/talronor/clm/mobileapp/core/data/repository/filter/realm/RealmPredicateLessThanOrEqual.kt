/*
 * Adds a less-than-or-equal condition on one field to a Realm query, choosing the typed Realm
 * overload from the runtime type of the bound value.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateLessThanOrEqual
import io.realm.RealmQuery
import java.util.Date

class RealmPredicateLessThanOrEqual<T>(override val fieldName: String, override val toValue: T): RealmPredicate,
    PredicateLessThanOrEqual<T> {
    override fun apply(realmQuery: RealmQuery<*>) = run {

        var realmQueryLocal = realmQuery

        // Only Int, Long, Double, Date and Float values add a condition; a value of any other
        // type, or null, returns the query unchanged.
        when(toValue){

            is Int -> realmQueryLocal = realmQueryLocal.lessThanOrEqualTo(fieldName, toValue as Int)
            is Long -> realmQueryLocal = realmQueryLocal.lessThanOrEqualTo(fieldName, toValue as Long)
            is Double -> realmQueryLocal = realmQueryLocal.lessThanOrEqualTo(fieldName, toValue as Double)
            is Date -> realmQueryLocal = realmQueryLocal.lessThanOrEqualTo(fieldName, toValue as Date)
            is Float -> realmQueryLocal = realmQueryLocal.lessThanOrEqualTo(fieldName, toValue as Float)
        }

        realmQueryLocal
    }
}
