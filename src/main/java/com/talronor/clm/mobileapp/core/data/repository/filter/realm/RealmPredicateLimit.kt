/*
 * Caps a Realm query at count results, first applying the optional wrapped predicate so its
 * conditions are in place before the limit.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateLimit
import io.realm.RealmQuery

class RealmPredicateLimit(val predicate: RealmPredicate?, val count: Long): RealmPredicate, PredicateLimit {
    override fun apply(query: RealmQuery<*>): RealmQuery<*> {

        if(predicate != null)
            return predicate.apply(query).limit(count)

        return query.limit(count)
    }
}
