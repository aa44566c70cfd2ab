/*
 * Negates a wrapped predicate by opening a group, calling not() on it, applying the predicate
 * inside, then closing the group.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import io.realm.RealmQuery

class RealmPredicateNot(val predicate: RealmPredicate): RealmPredicate {
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> = run {
        var query: RealmQuery<*> = realmQuery.beginGroup().not()
        query = predicate.apply(query)

        query.endGroup()

    }
}
