/*
 * Builds the REST-backed reward repository by wrapping the Retrofit service interface that Kodein
 * resolves.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.RestRewardRepositoryImpl
import com.talronor.clm.mobileapp.redemption.reward.data.RetrofitRewardRepository
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object RestRewardRepositoryImplProvider : (NoArgBindingKodein) -> RestRewardRepositoryImpl {

    /**
     * Kodein resolves this by type, so a RetrofitRewardRepository binding must exist, or the
     * lookup throws at runtime.
     */
    override fun invoke(provider: NoArgBindingKodein): RestRewardRepositoryImpl =
        RestRewardRepositoryImpl(
            provider.kodein.instance<RetrofitRewardRepository>()
        )
}
