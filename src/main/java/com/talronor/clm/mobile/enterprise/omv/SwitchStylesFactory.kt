/*
 * Gives Kodein a no-argument provider of OmvSwitchStyles.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.style.OmvSwitchStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object SwitchStylesFactory : (NoArgBindingKodein) -> OmvSwitchStyles {
    /**
     * The binding context is unused, and every call constructs a new OmvSwitchStyles.
     */
    override fun invoke(dependency: NoArgBindingKodein): OmvSwitchStyles {
        return OmvSwitchStyles()
    }
}
