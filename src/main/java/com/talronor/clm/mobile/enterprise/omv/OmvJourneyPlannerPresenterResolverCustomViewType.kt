/*
 * Kodein argument token carrying the planner view into the UI event resolver binding.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvJourneyPlannerPresenterResolverCustomViewType: TypeReference<Architecture.CustomView>()
