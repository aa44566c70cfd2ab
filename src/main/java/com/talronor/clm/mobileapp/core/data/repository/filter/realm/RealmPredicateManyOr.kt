/*
 * Joins a list of predicates with OR inside one parenthesised group.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import io.realm.RealmQuery

class RealmPredicateManyOr(val predicates: List<RealmPredicate>): RealmPredicate {
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        var query: RealmQuery<*>
        query = realmQuery.beginGroup()

        predicates.forEachIndexed { index, predicate ->
            query = predicate.apply(query)

            // No or() follows the last predicate, so for A, B, C this yields (A or B or C).
            if((index + 1) < predicates.size)
                query = query.or()
        }
        
        return query.endGroup()
        
    }
}
