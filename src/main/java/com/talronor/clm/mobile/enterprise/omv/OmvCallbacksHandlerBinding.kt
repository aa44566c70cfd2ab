/*
 * Kodein no-argument binding that builds an OmvCallbacksHandler from the Context bound in the
 * container, so that Context binding must exist before this runs.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.util.OmvCallbacksHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvCallbacksHandlerBinding : Function1<NoArgBindingKodein, OmvCallbacksHandler> {
    override fun invoke(singleton: NoArgBindingKodein) =
        OmvCallbacksHandler(
            singleton.instance<Context>()
        )
}
