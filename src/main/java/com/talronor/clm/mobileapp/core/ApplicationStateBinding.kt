/*
 * Kodein no-argument binding that builds an ApplicationState from the Application instance
 * resolved from the same Kodein container.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application
import com.talronor.clm.mobileapp.core.util.ApplicationState
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

val ApplicationStateBinding: NoArgBindingKodein.() -> ApplicationState = {
    ApplicationState(
        instance<Application>()
    )
}
