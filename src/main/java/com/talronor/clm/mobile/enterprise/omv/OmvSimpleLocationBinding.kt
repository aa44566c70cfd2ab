/*
 * No-argument Kodein binding that creates an OmvSimpleLocationProvider from the container's
 * Context binding. The factory variant is for callers that supply their own Context.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.geofence.OmvSimpleLocationProvider
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvSimpleLocationBinding : Function1<NoArgBindingKodein, OmvSimpleLocationProvider> {
    override fun invoke(provide: NoArgBindingKodein) =
        provide.run {
            OmvSimpleLocationProvider(
                instance<Context>()
            )
        }
}
