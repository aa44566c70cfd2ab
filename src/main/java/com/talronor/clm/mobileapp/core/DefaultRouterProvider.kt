/*
 * Kodein no-argument provider function that builds a fresh DefaultRouter on every invocation.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object DefaultRouterProvider : (NoArgBindingKodein) -> DefaultRouter {
    override fun invoke(binding: NoArgBindingKodein): DefaultRouter = DefaultRouter()
}
