/*
 * Kodein type key for Architecture.Router, which the journey planner filter presenter factory
 * resolves untagged.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvJourneyPlannerFilterRouterType : TypeReference<Architecture.Router>()
