/*
 * Builds an OmvBalanceUseCase from the Kodein provider, resolving its balance repository, error
 * handler, scheduler applier and application state, and constructs a new use case on every
 * invocation.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.balance.OmvBalanceContract
import com.talronor.clm.mobile.enterprise.omv.balance.domain.OmvBalanceUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvBalanceUseCaseProvider : (NoArgBindingKodein) -> OmvBalanceUseCase
{
	override fun invoke(provider: NoArgBindingKodein): OmvBalanceUseCase
	{
		// Arguments are positional and must follow the OmvBalanceUseCase constructor. Both
		// trailing arguments come from the same untagged ApplicationState lookup, so they receive
		// whatever that one binding yields.
		return OmvBalanceUseCase(
			provider.instance<OmvBalanceContract.OmvBalanceRepository>(),
			provider.instance<Architecture.ErrorHandler>(),
			provider.instance<Architecture.SchedulerApplier>(),
			provider.instance<ApplicationContract.ApplicationState>(),
			provider.instance<ApplicationContract.ApplicationState>()
		)
	}
}
