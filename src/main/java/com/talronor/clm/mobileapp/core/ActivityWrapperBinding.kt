package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Starts empty; the application's activity callbacks put the current activity in and take it out.
 */
val ActivityWrapperBinding: NoArgBindingKodein.() -> ActivityWrapper = {
    ActivityWrapper(null)
}
