/*
 * Factory binding that wraps the caller-supplied Context in a new UriHandler on each call, without
 * consulting the container.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.util.UriHandler
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object UriHandlerFactory : Function2<BindingKodein, Context, UriHandler> {
    override fun invoke(factory: BindingKodein, context: Context) =
        UriHandler(context)
}
