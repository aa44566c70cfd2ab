/*
 * Republishes the Navigator<OmvEnterpriseScreen> binding from Kodein under the general
 * NavigationScreen type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

class OmvNavigatorFactory : (NoArgBindingKodein) -> Architecture.Navigator<Architecture.Navigator.NavigationScreen> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(factory: NoArgBindingKodein): Architecture.Navigator<Architecture.Navigator.NavigationScreen> {
        // Generic types are erased at runtime, so this cast only checks that the object is a
        // Navigator; the screen type is not verified here.
        return factory.kodein.instance<Architecture.Navigator<OmvEnterpriseScreen>>() as Architecture.Navigator<Architecture.Navigator.NavigationScreen>
    }
}
