/*
 * Supplies the REST repository for a no-argument Kodein binding by asking the container's Retrofit
 * instance to generate an implementation of the OmvStampRestRepository interface.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.stamps.data.OmvStampRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object OmvStampRestRepositoryProvider : (NoArgBindingKodein) -> OmvStampRestRepository {

	override fun invoke(kodein: NoArgBindingKodein): OmvStampRestRepository {

        val retrofit = kodein.instance<Retrofit>()

		return retrofit.create(OmvStampRestRepository::class.java)
	}
}
