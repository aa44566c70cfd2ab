/*
 * Supplies OmvToolbarStyles through Kodein by plain construction, without resolving any
 * dependencies from the binding.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.style.OmvToolbarStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvToolbarStylesFactory : (NoArgBindingKodein) -> OmvToolbarStyles {
    override fun invoke(binding: NoArgBindingKodein): OmvToolbarStyles = OmvToolbarStyles()
}
