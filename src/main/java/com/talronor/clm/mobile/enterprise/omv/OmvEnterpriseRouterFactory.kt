/*
 * Kodein no-argument provider that builds an OmvEnterpriseRouter from the binding context it
 * receives.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvEnterpriseRouterFactory: (NoArgBindingKodein) -> OmvEnterpriseRouter {
    override fun invoke(p1: NoArgBindingKodein): OmvEnterpriseRouter {
        // The cast needs the context object to also be a Kodein; otherwise it throws
        // ClassCastException.
        return  OmvEnterpriseRouter(p1 as Kodein)
    }
}
