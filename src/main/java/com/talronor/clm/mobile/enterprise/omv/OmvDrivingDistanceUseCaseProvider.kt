/*
 * Constructs an OmvDrivingDistanceUseCase by pulling five collaborators out of the Kodein
 * container: error handler, scheduler applier, application state, Retrofit and build config. The
 * arguments are positional, so their order must follow the constructor's parameter order.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvDrivingDistanceUseCase
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object OmvDrivingDistanceUseCaseProvider :
    (NoArgBindingKodein) -> OmvDrivingDistanceUseCase {
    override fun invoke(binding: NoArgBindingKodein): OmvDrivingDistanceUseCase =
        with(binding as KodeinAwareBase) {
            // Only the Retrofit lookup carries a tag, so Retrofit must be registered under
            // "retrofit2". An untagged Retrofit binding would not match this lookup.
            OmvDrivingDistanceUseCase(
                kodein.Instance(
                    OmvDrivingDistanceUseCaseErrorHandlerType(),
                    null
                ),
                kodein.Instance(
                    OmvDrivingDistanceUseCaseSchedulerApplierType(),
                    null
                ),
                kodein.Instance(
                    OmvDrivingDistanceUseCaseApplicationStateType(),
                    null
                ),
                kodein.Instance(
                    OmvDrivingDistanceUseCaseRetrofitType(),
                    "retrofit2"
                ),
                kodein.Instance(
                    OmvDrivingDistanceUseCaseBuildConfigType(),
                    null
                )
            )
        }
}
