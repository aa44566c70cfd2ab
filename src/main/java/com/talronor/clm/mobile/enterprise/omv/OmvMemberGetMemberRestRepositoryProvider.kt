/*
 * Supplies the member-get-member REST repository by taking the container's Retrofit instance and
 * having it generate an implementation of the interface.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member_get_member.data.OmvMemberGetMemberRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object OmvMemberGetMemberRestRepositoryProvider : (NoArgBindingKodein) -> OmvMemberGetMemberRestRepository
{
	override fun invoke(provider: NoArgBindingKodein): OmvMemberGetMemberRestRepository
	{
		// Retrofit builds this as a proxy from the interface's annotations, so the repository
		// carries whatever base URL and converters that shared Retrofit instance was built with.
		return provider.instance<Retrofit>().create(OmvMemberGetMemberRestRepository::class.java)
	}
}
