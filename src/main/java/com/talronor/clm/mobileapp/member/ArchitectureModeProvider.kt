/*
 * Supplies the fixed string "MVC" to Kodein, ignoring the binding context it receives.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ArchitectureModeProvider : (NoArgBindingKodein) -> String {
    override fun invoke(provider: NoArgBindingKodein) = "MVC"
}
