/*
 * Kodein provider that creates a new RealmPredicateFactory on each call, with no dependencies
 * drawn from the binding context it receives.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.repository.filter.realm.RealmPredicateFactory
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object RealmPredicateFactoryProvider : (NoArgBindingKodein) -> RealmPredicateFactory {
    override fun invoke(dbBinding: NoArgBindingKodein): RealmPredicateFactory {
        return RealmPredicateFactory()
    }
}
