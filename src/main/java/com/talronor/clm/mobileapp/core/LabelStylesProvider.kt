/*
 * Supplies Kodein with label styles: each invoke builds a new CLMLabelStyles and ignores the
 * binding context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object LabelStylesProvider: (NoArgBindingKodein) -> CLMLabelStyles {
    override fun invoke(kodein: NoArgBindingKodein): CLMLabelStyles {
        return CLMLabelStyles()
    }
}
