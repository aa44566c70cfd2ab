/*
 * Kodein provider that always supplies an empty, read-only ShortcutData list and never reads the
 * binding context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ShortcutData
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ShortcutDataListProvider : (NoArgBindingKodein) -> List<ShortcutData> {
    override fun invoke(bindingKodein: NoArgBindingKodein): List<ShortcutData> = emptyList()
}
