/*
 * Builds an OmvJourneyPlannerController as a no-argument Kodein provider. The controller receives
 * the container itself together with the ActivityWrapper resolved from it.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyPlannerController
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvJourneyPlannerControllerProvider : (NoArgBindingKodein) -> OmvJourneyPlannerController {
	override fun invoke(kodein: NoArgBindingKodein): OmvJourneyPlannerController {
		// The controller gets the provider's own kodein, so its later lookups run against this
		// same binding context.
		return OmvJourneyPlannerController(
				kodein,
				kodein.instance<ActivityWrapper>()
		)
	}
}
