/*
 * Produces the OmvCardRemoteRepository by asking the Retrofit instance bound in Kodein to
 * implement that interface.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.card.data.OmvCardRemoteRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

import retrofit2.Retrofit

internal object OmvCardRemoteRepositoryProvider : (NoArgBindingKodein) -> OmvCardRemoteRepository
{
	override fun invoke(provider: NoArgBindingKodein): OmvCardRemoteRepository
	{
		val retrofit = provider.instance<Retrofit>()
		// Retrofit.create builds a proxy from the interface's annotations, using the bound
		// Retrofit's settings.
		return retrofit.create(OmvCardRemoteRepository::class.java)
	}
}
