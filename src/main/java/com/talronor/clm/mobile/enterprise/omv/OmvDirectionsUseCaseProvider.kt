/*
 * Builds an OmvDirectionsUseCase as a no-argument Kodein provider, resolving the location
 * repository, the Retrofit instance tagged "retrofit2" and the build config from the container on
 * every invoke.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvDirectionsUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object OmvDirectionsUseCaseProvider : (NoArgBindingKodein) -> OmvDirectionsUseCase {
	override fun invoke(kodein: NoArgBindingKodein): OmvDirectionsUseCase {
		// The Retrofit lookup is tagged, so it matches only a binding registered under exactly
		// "retrofit2" and not an untagged Retrofit binding.
		return OmvDirectionsUseCase(
				kodein.instance<OmvLocationContract.OmvLocationRepository>(),
				kodein.instance<Retrofit>("retrofit2"),
				kodein.instance<OmvBuildConfig>()
		)
	}
}
