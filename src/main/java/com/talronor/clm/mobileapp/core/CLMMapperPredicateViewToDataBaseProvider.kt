/*
 * Kodein provider that builds a CLMMapperPredicateViewToDataBase, taking its predicate factory
 * from the container each time it is invoked.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object CLMMapperPredicateViewToDataBaseProvider : (NoArgBindingKodein) -> CLMMapperPredicateViewToDataBase {
    override fun invoke(dbBinding: NoArgBindingKodein): CLMMapperPredicateViewToDataBase {
        // Passing a null tag looks up the untagged PredicateFactory binding, so one must be
        // registered without a tag.
        return CLMMapperPredicateViewToDataBase(dbBinding.kodein.Instance(
            PredicateFactoryType(), null
        ))
    }
}
