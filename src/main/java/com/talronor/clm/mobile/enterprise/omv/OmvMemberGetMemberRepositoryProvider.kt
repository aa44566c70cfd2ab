/*
 * Builds the member-get-member repository for a Kodein no-argument binding by resolving its local,
 * token and REST dependencies from the container on each call. Being an object that is itself the
 * function, it can be handed straight to a provider or singleton binding.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member_get_member.data.OmvMemberGetMemberRepository
import com.talronor.clm.mobile.enterprise.omv.member_get_member.data.OmvMemberGetMemberRestRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvMemberGetMemberRepositoryProvider : (NoArgBindingKodein) -> OmvMemberGetMemberRepository
{
	override fun invoke(provider: NoArgBindingKodein): OmvMemberGetMemberRepository
	{
		return OmvMemberGetMemberRepository(
			localRepository = provider.instance<Architecture.LocalRepository>(),
			tokenRepository = provider.instance<Architecture.TokenRepository>(),
			remoteRepository = provider.instance<OmvMemberGetMemberRestRepository>()
		)
	}
}
