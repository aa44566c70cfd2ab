/*
 * Builds the OmvRestLocationRepository by asking the untagged Retrofit binding to create an
 * implementation of that interface. Its base URL, converters and client therefore come from
 * whichever Retrofit instance is bound.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.data.OmvRestLocationRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvRestLocationRepositoryProvider {
    val factory: (NoArgBindingKodein) -> OmvRestLocationRepository =
        {
            it.kodein.Instance(OmvRestLocationRepositoryProviderRetrofitType(), null)
                .create(OmvRestLocationRepository::class.java)
        }
}
