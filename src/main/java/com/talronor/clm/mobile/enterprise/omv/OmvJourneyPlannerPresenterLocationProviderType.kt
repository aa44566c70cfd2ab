/*
 * Kodein type token for the OmvLocationProvider that the journey planner presenter factory
 * resolves without a tag.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvJourneyPlannerPresenterLocationProviderType: TypeReference<OmvLocationContract.OmvLocationProvider>()
