/*
 * Builds an OmvLocationProviderImpl for a Kodein factory binding keyed by Context, looking up its
 * ActivityWrapper through a factory that receives that same Context.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvLocationProviderImpl
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvLocationProviderImplFactory {
    /**
     * The null tag selects the untagged ActivityWrapper binding.
     */
    val factory: BindingKodein.(Context) -> OmvLocationProviderImpl = { context ->
        OmvLocationProviderImpl(
            With(OmvLocationProviderImplFactoryContextType(), context).Instance(
                OmvLocationProviderImplFactoryActivityWrapperType(),
                null
            )
        )
    }
}
