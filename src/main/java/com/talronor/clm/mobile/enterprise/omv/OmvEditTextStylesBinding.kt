/*
 * Kodein no-argument binding that creates an OmvEditTextStyles with no dependencies and never
 * reads the container it receives.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.style.OmvEditTextStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvEditTextStylesBinding : Function1<NoArgBindingKodein, OmvEditTextStyles> {
    override fun invoke(singleton: NoArgBindingKodein) =
        OmvEditTextStyles()
}
