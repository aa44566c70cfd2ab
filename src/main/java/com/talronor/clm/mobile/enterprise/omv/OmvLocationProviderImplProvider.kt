/*
 * Builds an OmvLocationProviderImpl for a no-argument Kodein binding, resolving the untagged
 * ActivityWrapper straight from the container rather than through a Context factory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvLocationProviderImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvLocationProviderImplProvider {
    val factory: (NoArgBindingKodein) -> OmvLocationProviderImpl =
        { OmvLocationProviderImpl(it.kodein.Instance(OmvLocationProviderImplProviderActivityWrapperType(), null)) }
}
