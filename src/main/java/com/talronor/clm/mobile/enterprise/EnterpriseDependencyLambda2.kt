package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import kotlin.jvm.functions.Function1

internal object EnterpriseDependencyLambda2 : Function1<NoArgBindingKodein, Architecture.Navigator<Architecture.Navigator.NavigationScreen>> {
    override fun invoke(it: NoArgBindingKodein): Architecture.Navigator<Architecture.Navigator.NavigationScreen> {
        // Resolves the navigator under its full generic type, so the binding must declare the same
        // type argument.
        return it.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
    }
}
