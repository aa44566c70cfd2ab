/*
 * Kodein provider that builds a default CLMCheckBoxStyle with no arguments and never reads the
 * binding context it receives.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMCheckBoxStyle
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object CLMCheckBoxStyleProvider : (NoArgBindingKodein) -> CLMCheckBoxStyle {
    override fun invoke(bindingKodein: NoArgBindingKodein): CLMCheckBoxStyle =
        CLMCheckBoxStyle()
}
