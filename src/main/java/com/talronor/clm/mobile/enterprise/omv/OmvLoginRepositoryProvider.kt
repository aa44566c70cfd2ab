/*
 * Provides an OmvLoginRepository whose seven constructor arguments are all resolved from the
 * surrounding Kodein container.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.login.data.OmvLoginRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvLoginRepositoryProvider: (NoArgBindingKodein) -> OmvLoginRepository {
    override fun invoke(provider: NoArgBindingKodein) = with(provider) {
        // Each instance() takes its type from the matching constructor parameter, so every
        // parameter type needs a binding in the container.
        OmvLoginRepository(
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
