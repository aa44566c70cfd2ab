/*
 * Kodein type token for the journey planner view model, which is resolved with the fragment as
 * argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvJourneyPlannerPresenterViewModelType: TypeReference<OmvLocationContract.OmvJourneyPlannerViewModel>()
