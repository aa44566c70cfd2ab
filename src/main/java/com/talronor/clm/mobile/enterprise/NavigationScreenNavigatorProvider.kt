package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import kotlin.jvm.functions.Function1

internal object NavigationScreenNavigatorProvider : Function1<NoArgBindingKodein, Architecture.Navigator<Architecture.Navigator.NavigationScreen>> {
    override fun invoke(it: NoArgBindingKodein): Architecture.Navigator<Architecture.Navigator.NavigationScreen> {
        // Resolves the program's navigator under its full generic type, EnterpriseScreen, and hands
        // it on to callers that ask for the base screen type.
        @Suppress("UNCHECKED_CAST")
        return it.instance<Architecture.Navigator<EnterpriseScreen>>() as Architecture.Navigator<Architecture.Navigator.NavigationScreen>
    }
}
