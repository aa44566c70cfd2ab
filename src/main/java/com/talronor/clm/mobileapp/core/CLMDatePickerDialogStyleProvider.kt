/*
 * Kodein provider that returns a newly constructed CLMDatePickerDialogStyle on every invocation,
 * without reading the binding context it is given.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object CLMDatePickerDialogStyleProvider : (NoArgBindingKodein) -> CLMDatePickerDialogStyle {
    override fun invoke(bindingKodein: NoArgBindingKodein): CLMDatePickerDialogStyle =
        CLMDatePickerDialogStyle()
}
