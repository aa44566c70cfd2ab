/*
 * Creates an AddressUseCase from the container's address repository, scheduler applier and
 * application state. Each one is resolved by its parameter type, with no argument.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.domain.AddressUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

object AddressUseCaseProvider: (NoArgBindingKodein) -> AddressUseCase {
    override fun invoke(kodein: NoArgBindingKodein): AddressUseCase {
        return AddressUseCase(
                addressRepository = kodein.instance(),
                schedulerApplier = kodein.instance(),
                applicationState = kodein.instance()
        )
    }
}
