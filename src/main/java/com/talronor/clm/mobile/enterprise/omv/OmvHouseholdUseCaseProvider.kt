/*
 * Builds the household use case for Kodein without any argument, resolving each of its six
 * constructor parameters by the type the constructor expects at that position.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.domain.OmvHouseholdUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvHouseholdUseCaseProvider: (NoArgBindingKodein) -> OmvHouseholdUseCase {

    override fun invoke(provider: NoArgBindingKodein) = OmvHouseholdUseCase(
        provider.instance(),
        provider.instance(),
        provider.instance(),
        provider.instance(),
        provider.instance(),
        provider.instance(),
    )
}
