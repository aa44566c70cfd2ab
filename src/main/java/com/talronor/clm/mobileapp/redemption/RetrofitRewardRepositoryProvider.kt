/*
 * Turns the shared Retrofit instance from Kodein into an implementation of the
 * RetrofitRewardRepository service interface.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.RetrofitRewardRepository
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import retrofit2.Retrofit

internal object RetrofitRewardRepositoryProvider : (NoArgBindingKodein) -> RetrofitRewardRepository {

    /**
     * Retrofit.create returns a runtime proxy that turns each interface call into an HTTP request.
     */
    override fun invoke(provider: NoArgBindingKodein): RetrofitRewardRepository =
        provider.kodein.instance<Retrofit>().create(RetrofitRewardRepository::class.java)
}
