/*
 * Builds an OmvOfferUseCase from seven untagged Kodein lookups that take no argument and use no
 * Context.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.domain.OmvOfferUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvOfferUseCaseSingleton : (NoArgBindingKodein) -> OmvOfferUseCase {
    override fun invoke(bindingKodein: NoArgBindingKodein): OmvOfferUseCase = 
        with (bindingKodein.kodein) {
            OmvOfferUseCase(errorHandler = Instance(OmvOfferUseCaseSingletonErrorHandlerType(), null),
                    repository = Instance(OmvOfferUseCaseSingletonOfferRepositoryType(), null),
                    schedulerApplier = Instance(OmvOfferUseCaseSingletonSchedulerApplierType(), null),
                    internetNetworkState = Instance(OmvOfferUseCaseSingletonApplicationStateType(), null),
                    synchronizationUseCase = Instance(OmvOfferUseCaseSingletonDataSynchronizationManagerType(), null),
                    predicateFactory = Instance(OmvOfferUseCaseSingletonPredicateFactoryType(), null),
                    userUseCase = Instance(OmvOfferUseCaseSingletonUserUseCaseType(), null))
        }
}
