/*
 * Provides an OmvLoginUseCase, filling all nine of its constructor arguments from the Kodein
 * container.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.login.domain.OmvLoginUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvLoginUseCaseProvider: (NoArgBindingKodein) -> OmvLoginUseCase {
    override fun invoke(provider: NoArgBindingKodein) = with(provider) {
        // The type of each lookup is inferred from its parameter position, so adding a constructor
        // parameter only requires adding a matching binding.
        OmvLoginUseCase(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }
}
