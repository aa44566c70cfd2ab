/*
 * Builds a TierRepository by fetching its five dependencies from the Kodein container through the
 * named TypeReference classes.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.data.TierRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object TierRepositoryProvider : (NoArgBindingKodein) -> TierRepository {
    override fun invoke(_this: NoArgBindingKodein): TierRepository {
        // Arguments are positional: REST repository, token repository, scheduler applier, local
        // repository, predicate factory.
        return TierRepository(_this.kodein.Instance(TierRepositoryRestRepositoryType()), _this.kodein.Instance(TierRepositoryTokenRepositoryType()), _this.kodein.Instance(TierRepositorySchedulerApplierType()), _this.kodein.Instance(TierRepositoryLocalRepositoryType()), _this.kodein.Instance(TierRepositoryPredicateFactoryType()))
    }
}
