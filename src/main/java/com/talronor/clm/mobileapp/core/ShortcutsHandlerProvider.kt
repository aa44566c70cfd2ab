/*
 * Kodein provider that constructs a new ShortcutsHandler with no arguments on each call; the
 * binding context goes unused.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.ShortcutsHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ShortcutsHandlerProvider : (NoArgBindingKodein) -> ShortcutsHandler {
    override fun invoke(bindingKodein: NoArgBindingKodein): ShortcutsHandler = ShortcutsHandler()
}
