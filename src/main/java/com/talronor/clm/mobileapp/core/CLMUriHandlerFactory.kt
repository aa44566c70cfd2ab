/*
 * Kodein factory that takes a Context argument and wraps it in a new CLMUriHandler, leaving the
 * binding context unused.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import com.talronor.clm.mobileapp.core.util.CLMUriHandler
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object CLMUriHandlerFactory : (BindingKodein, Context) -> CLMUriHandler {
    override fun invoke(bindingKodein: BindingKodein, context: Context): CLMUriHandler =
        CLMUriHandler(context)
}
