/*
 * Supplies Kodein with a font cache: each invoke builds a new CLMFontCache and ignores the binding
 * context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontCache
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object FontCacheProvider : (NoArgBindingKodein) -> CLMFontCache {
    override fun invoke(kodein: NoArgBindingKodein): CLMFontCache {
        return CLMFontCache()
    }
}
