/*
 * Assembles the RewardRepository from five dependencies, each resolved by Kodein only from the
 * constructor's parameter types.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.RewardRepository
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object RewardRepositoryProvider : (NoArgBindingKodein) -> RewardRepository {

    /**
     * No type or tag is named here, so each parameter type needs an untagged binding, or
     * resolution fails at runtime.
     */
    override fun invoke(provider: NoArgBindingKodein): RewardRepository =
        RewardRepository(
            provider.kodein.instance(),
            provider.kodein.instance(),
            provider.kodein.instance(),
            provider.kodein.instance(),
            provider.kodein.instance()
        )
}
