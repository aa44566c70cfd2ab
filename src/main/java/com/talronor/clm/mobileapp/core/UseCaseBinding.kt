/*
 * Kodein provider that builds a UseCase from the bound SchedulerApplier and ApplicationState,
 * passed to the constructor in that order.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.UseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object UseCaseBinding : (NoArgBindingKodein) -> UseCase {
    override fun invoke(binding: NoArgBindingKodein): UseCase {
        return UseCase(
            binding.kodein.Instance(SchedulerApplierToken.provide()),
            binding.kodein.Instance(ApplicationStateToken.provide())
        )
    }

}
