/*
 * Kodein no-argument provider that ignores its binding argument and constructs a new
 * OmvLabelStyles on every invocation.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.style.OmvLabelStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvLabelStylesSingleton: (NoArgBindingKodein) -> OmvLabelStyles {
    override fun invoke(_no_arg: NoArgBindingKodein): OmvLabelStyles {
        return OmvLabelStyles()
    }
}
