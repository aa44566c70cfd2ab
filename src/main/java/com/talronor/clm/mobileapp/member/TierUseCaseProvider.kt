/*
 * Builds a TierUseCase from six dependencies looked up in Kodein through the TierUseCase named
 * TypeReference classes.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.domain.TierUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object TierUseCaseProvider : (NoArgBindingKodein) -> TierUseCase {
    override fun invoke(_this: NoArgBindingKodein): TierUseCase {
        // Arguments are positional: tier repository, application state, error handler, sync
        // manager, scheduler applier, predicate factory.
        return TierUseCase(_this.kodein.Instance(TierUseCaseTierRepositoryType()), _this.kodein.Instance(TierUseCaseApplicationStateType()), _this.kodein.Instance(TierUseCaseErrorHandlerType()), _this.kodein.Instance(TierUseCaseSyncManagerType()), _this.kodein.Instance(TierUseCaseSchedulerApplierType()), _this.kodein.Instance(TierUseCasePredicateFactoryType()))
    }
}
