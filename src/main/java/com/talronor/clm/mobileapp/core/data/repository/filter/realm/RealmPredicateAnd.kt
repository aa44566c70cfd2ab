/*
 * Joins two predicates so a Realm query keeps only objects matching both.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateAnd
import io.realm.RealmQuery

class RealmPredicateAnd(
    override val firstPredicate: RealmPredicate,
    override val secondPredicate: RealmPredicate
) : RealmPredicate, PredicateAnd<RealmPredicate> {
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        // The group keeps the pair bound together when further conditions are chained after it, so
        // an outer or() cannot split them.
        val grouped = realmQuery.beginGroup()
        val afterFirst = firstPredicate.apply(grouped)
        val joined = afterFirst.and()
        val afterSecond = secondPredicate.apply(joined)
        return afterSecond.endGroup()
    }
}
