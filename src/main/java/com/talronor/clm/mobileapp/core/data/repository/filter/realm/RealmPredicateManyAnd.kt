/*
 * Applies a list of predicates in order inside one parenthesised group; with no or() between them,
 * Realm joins consecutive conditions with AND.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import io.realm.RealmQuery

class RealmPredicateManyAnd(val predicates: List<RealmPredicate>): RealmPredicate {
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        var query: RealmQuery<*>
        query = realmQuery.beginGroup()

        for(predicate in predicates){
            
            query = predicate.apply(query)
            
        }
        
        return query.endGroup()
        
    }
}
