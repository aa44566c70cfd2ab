/*
 * Builds a CurrencyUseCase by resolving the ParametersUseCase binding from the Kodein provider and
 * passing it as the only constructor argument.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.currency.CurrencyUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object CurrencyUseCaseFactory : (NoArgBindingKodein) -> CurrencyUseCase {
    override fun invoke(provider: NoArgBindingKodein): CurrencyUseCase =
        CurrencyUseCase(
            provider.instance<ParametersContract.ParametersUseCase>()
        )
}
