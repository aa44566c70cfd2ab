/*
 * Supplies Kodein with switch styles: each invoke builds a new CLMSwitchStyles and ignores the
 * binding context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMSwitchStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object SwitchStylesProvider : (NoArgBindingKodein) -> CLMSwitchStyles {
    override fun invoke(kodein: NoArgBindingKodein): CLMSwitchStyles {
        return CLMSwitchStyles()
    }
}
