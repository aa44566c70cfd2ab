/*
 * Creates the CouponUseCase by pulling seven collaborators out of Kodein, each without an
 * argument: error handler, coupon repository, parameters use case, data synchronization manager,
 * application state, scheduler applier and predicate factory. Because the object is internal, only
 * code in the same module can reference it.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.domain.CouponUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object CouponUseCaseFactory : Function1<NoArgBindingKodein, CouponUseCase> {
    override fun invoke(providers: NoArgBindingKodein): CouponUseCase {
        return CouponUseCase(
            providers.kodein.Instance(ErrorHandlerTypeRef()),
            providers.kodein.Instance(CouponRepositoryTypeRef()),
            providers.kodein.Instance(ParametersUseCaseTypeRef()),
            providers.kodein.Instance(DataSynchronizationManagerTypeRef()),
            providers.kodein.Instance(ApplicationStateTypeRef()),
            providers.kodein.Instance(SchedulerApplierTypeRef()),
            providers.kodein.Instance(PredicateFactoryTypeRef())
        )
    }
}
