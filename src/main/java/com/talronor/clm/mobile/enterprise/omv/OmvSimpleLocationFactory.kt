/*
 * Factory binding that builds an OmvSimpleLocationProvider from the Context passed as the factory
 * argument, ignoring any Context bound in the container.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.geofence.OmvSimpleLocationProvider
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvSimpleLocationFactory :
    Function2<BindingKodein, Context, OmvSimpleLocationProvider> {
    override fun invoke(insert: BindingKodein, withContext: Context) =
        insert.run {
            OmvSimpleLocationProvider(
                withContext
            )
        }
}
