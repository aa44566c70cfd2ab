/*
 * Kodein no-argument binding that builds a TokenRepository. All five dependencies are resolved by
 * type from the container, with none tied to a Context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.token.TokenRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

val TokenRepositoryBinding: NoArgBindingKodein.() -> TokenRepository = {
    TokenRepository(
        instance(),
        instance(),
        instance(),
        instance(),
        instance()
    )
}
