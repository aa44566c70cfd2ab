/*
 * Binding that builds a CLMCallbacksHandler, which needs nothing from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.CLMCallbacksHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

val CLMCallbacksHandlerBinding: NoArgBindingKodein.() -> CLMCallbacksHandler = {
    CLMCallbacksHandler()
}
