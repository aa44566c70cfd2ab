/*
 * Sets up the SI application by appending the SI Kodein module to the inherited module list and
 * importing it with overriding allowed.
 */
package com.talronor.clm.mobile.enterprise.omv.si

import com.talronor.clm.mobile.enterprise.omv.OmvEnterpriseApplication
import com.github.salomonbrys.kodein.Kodein

class OmvSiApplication : OmvEnterpriseApplication() {

    override val dependencies: Array<Kodein.Module>
        get() = super.dependencies + omvSiDependency

    override fun applyDependencies(builder: Kodein.Builder, module: Kodein.Module) {
        when (module) {
            // The match uses equality with omvSiDependency, and allowOverride lets its bindings
            // replace existing ones; other modules keep the parent's handling.
            omvSiDependency -> builder.import(module, allowOverride = true)
            else -> super.applyDependencies(builder, module)
        }
    }
}
