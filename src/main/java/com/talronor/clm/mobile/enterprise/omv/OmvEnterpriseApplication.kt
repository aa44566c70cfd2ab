/*
 * Extends the enterprise application's Kodein setup: the dependency array appends two analytics
 * modules and omvEnterpriseDependency after the inherited ones, and only that last module is
 * imported with overriding allowed.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.analytics.facebook.facebookAnalyticsDependency
import com.talronor.clm.mobile.analytics.google.googleAnalyticsDependency
import com.talronor.clm.mobile.enterprise.EnterpriseApplication
import com.github.salomonbrys.kodein.Kodein

open class OmvEnterpriseApplication : EnterpriseApplication() {

    override val dependencies: Array<Kodein.Module>
        get() = super.dependencies +
                facebookAnalyticsDependency +
                googleAnalyticsDependency +
                omvEnterpriseDependency

    override fun applyDependencies(builder: Kodein.Builder, module: Kodein.Module) {
        // Passing true lets this module's bindings replace ones already bound by earlier modules;
        // every other module goes through the inherited handling.
        if (module == omvEnterpriseDependency) builder.import(module, true)
        else super.applyDependencies(builder, module)
    }
}
