/*
 * Adds a substring match on a string field to a Realm query.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateConstains
import io.realm.Case
import io.realm.RealmQuery

class RealmPredicateConstains(
    override val fieldName: String,
    override val fieldValue: String,
    override val caseSensitive: Boolean = false
) : RealmPredicate, PredicateConstains {
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        // The flag defaults to false, so unless asked otherwise "Abc" matches a field holding
        // "xABCx".
        if (caseSensitive) {
            return realmQuery.contains(fieldName, fieldValue, Case.SENSITIVE)
        }
        return realmQuery.contains(fieldName, fieldValue, Case.INSENSITIVE)
    }
}
