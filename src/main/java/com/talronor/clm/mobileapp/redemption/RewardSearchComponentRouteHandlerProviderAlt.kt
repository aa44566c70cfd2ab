/*
 * Provider binding whose every invocation builds a new RewardSearchComponentRouteHandler from a
 * single dependency looked up in the container by its inferred type.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardSearchComponentRouteHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object RewardSearchComponentRouteHandlerProviderAlt :
    (NoArgBindingKodein) -> RewardSearchComponentRouteHandler {
    override fun invoke(provider: NoArgBindingKodein): RewardSearchComponentRouteHandler {
        return RewardSearchComponentRouteHandler(provider.instance())
    }
}
