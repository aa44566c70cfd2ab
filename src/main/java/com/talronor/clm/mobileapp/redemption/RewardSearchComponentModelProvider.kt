/*
 * Two Kodein providers build RewardSearchComponentModel from the same four container lookups and
 * differ only in the donations flag: false for rewards and true for donations. Every dependency is
 * resolved when the binding is invoked, so each must already be bound in the container.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.domain.RewardSearchComponentModel
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.redemption.reward.RewardContract

/**
 * Named arguments pin each resolved dependency to its parameter, so the order of this call does
 * not matter.
 */
internal object RewardSearchComponentModelProvider : (NoArgBindingKodein) -> RewardSearchComponentModel {
    override fun invoke(binding: NoArgBindingKodein): RewardSearchComponentModel {
        // The four dependencies are resolved by inferred type. This is the rewards, not the
        // donations, variant.
        return RewardSearchComponentModel(
            rewardUseCase = with(binding) { instance() }, wishlistUseCase = with(binding) { instance() },
            predicateFactory = with(binding) { instance() },
            parametersRepository = with(binding) { instance() },
            donations = false
        )
    }

}

// The donations variant of the search component model.
internal object DonationsSearchComponentModelProvider :
    (NoArgBindingKodein) -> RewardSearchComponentModel {
    override fun invoke(provider: NoArgBindingKodein): RewardSearchComponentModel {
        // These arguments are positional, so their order must follow the constructor's parameter
        // order. Only the first gives its type explicitly; the other three are inferred from the
        // parameter in their position, and the final true selects the donations behaviour.
        return RewardSearchComponentModel(
            @Suppress("RemoveExplicitTypeArguments") provider.instance<RewardContract.RewardUseCase>(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            true
        )
    }
}
