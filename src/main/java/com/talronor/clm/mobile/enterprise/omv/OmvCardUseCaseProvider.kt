/*
 * Builds a new OmvCardUseCase on every call from four Kodein bindings: error handler, card
 * repository, scheduler applier and application state.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.card.OmvCardContract
import com.talronor.clm.mobile.enterprise.omv.card.domain.OmvCardUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvCardUseCaseProvider : (NoArgBindingKodein) -> OmvCardUseCase
{
	override fun invoke(binding: NoArgBindingKodein): OmvCardUseCase
	{
		// The order differs from OmvBalanceUseCaseProvider, with the error handler first, and it
		// must match the OmvCardUseCase constructor.
		return OmvCardUseCase(
			binding.instance<Architecture.ErrorHandler>(),
			binding.instance<OmvCardContract.OmvCardRepository>(),
			binding.instance<Architecture.SchedulerApplier>(),
			binding.instance<ApplicationContract.ApplicationState>()
		)
	}
}
