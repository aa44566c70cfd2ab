package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import io.realm.RealmQuery

/**
 * A predicate that adds its step to a Realm query and returns the query to chain on.
 */
interface RealmPredicate : Predicate {
    fun apply(realmQuery: RealmQuery<*>): RealmQuery<*>
}
