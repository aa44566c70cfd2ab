/*
 * Captures OmvJourneyPlannerController as a Kodein type token; the class body adds nothing beyond
 * the supertype.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyPlannerController
import com.github.salomonbrys.kodein.TypeReference

class OmvJourneyPlannerControllerTypeReference : TypeReference<OmvJourneyPlannerController>()
