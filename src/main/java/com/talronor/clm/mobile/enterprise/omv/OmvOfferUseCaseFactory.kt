/*
 * Builds an OmvOfferUseCase for a given Android Context from seven Kodein lookups. The error
 * handler, offer repository, application state and synchronization manager come through With, so
 * their bindings must accept a Context argument. The scheduler applier, predicate factory and user
 * use case come from plain bindings that take no argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.offers.domain.OmvOfferUseCase
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvOfferUseCaseFactory : (BindingKodein, Context) -> OmvOfferUseCase {
    /**
     * The same context object goes to each of the four With calls, each paired with its own
     * TypeReference class that names Context as the argument type.
     */
    override fun invoke(bindingKodein: BindingKodein, context: Context): OmvOfferUseCase = 
        with (bindingKodein) {
            // Every lookup passes a null tag, which selects untagged bindings; if a matching
            // binding is missing, Kodein throws here and no use case is built.
            OmvOfferUseCase(errorHandler = With(OmvOfferUseCaseFactoryErrorHandlerContextType(), context).Instance(OmvOfferUseCaseFactoryErrorHandlerType(), null),
                    repository = With(OmvOfferUseCaseFactoryOfferRepositoryContextType(), context).Instance(OmvOfferUseCaseFactoryOfferRepositoryType(), null),
                    schedulerApplier = kodein.Instance(OmvOfferUseCaseFactorySchedulerApplierType(), null),
                    internetNetworkState = With(OmvOfferUseCaseFactoryApplicationStateContextType(), context).Instance(OmvOfferUseCaseFactoryApplicationStateType(), null),
                    synchronizationUseCase = With(OmvOfferUseCaseFactoryDataSynchronizationManagerContextType(), context).Instance(OmvOfferUseCaseFactoryDataSynchronizationManagerType(), null),
                    predicateFactory = kodein.Instance(OmvOfferUseCaseFactoryPredicateFactoryType(), null),
                    userUseCase = kodein.Instance(OmvOfferUseCaseFactoryUserUseCaseType(), null))
        }
}
