/*
 * Combines two predicates as one grouped condition: the group opens, the first predicate applies,
 * or() follows, then the second applies and the group closes, giving (first OR second).
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateOr
import io.realm.RealmQuery

class RealmPredicateOr(
    override val firstPredicate: RealmPredicate,
    override val secondPredicate: RealmPredicate
) : RealmPredicate, PredicateOr<RealmPredicate> {

    override fun apply(realmQuery: RealmQuery<*>) = run {
        val query = realmQuery.beginGroup()
        firstPredicate.apply(query).or().let { query1 ->
            secondPredicate.apply(query1).endGroup()
        }
    }

}
