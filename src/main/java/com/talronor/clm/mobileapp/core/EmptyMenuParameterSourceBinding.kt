/*
 * Kodein provider that constructs a new EmptyMenuParameterSource each time it is invoked; it
 * resolves no dependencies.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object EmptyMenuParameterSourceBinding : (NoArgBindingKodein) -> EmptyMenuParameterSource {
    override fun invoke(binding: NoArgBindingKodein): EmptyMenuParameterSource {
        return EmptyMenuParameterSource()
    }

}
