/*
 * Kodein no-argument provider that builds an OmvCallPhoneProvider around the ActivityWrapper bound
 * in the container. It keeps no state, so every call constructs a new OmvCallPhoneProvider.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvCallPhoneProvider
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvCallPhoneProviderFactory : (NoArgBindingKodein) -> OmvCallPhoneProvider {

    override fun invoke(kodein: NoArgBindingKodein): OmvCallPhoneProvider {
        // The null tag selects the untagged ActivityWrapper binding, and Kodein throws if none is
        // bound.
        return OmvCallPhoneProvider(kodein.kodein.Instance(OmvCallPhoneProviderActivityWrapperType(), null))
    }
}
