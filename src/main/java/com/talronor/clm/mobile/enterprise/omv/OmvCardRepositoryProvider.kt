/*
 * Assembles an OmvCardRepository from three Kodein bindings: the local repository, the remote card
 * repository and the token repository. It creates a new instance on every call.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.card.data.OmvCardRemoteRepository
import com.talronor.clm.mobile.enterprise.omv.card.data.OmvCardRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvCardRepositoryProvider : (NoArgBindingKodein) -> OmvCardRepository
{
	override fun invoke(provider: NoArgBindingKodein): OmvCardRepository
	{
		// Arguments are positional, so their order must follow the OmvCardRepository constructor.
		return OmvCardRepository(
			provider.instance<Architecture.LocalRepository>(),
			provider.instance<OmvCardRemoteRepository>(),
			provider.instance<Architecture.TokenRepository>()
		)
	}
}
