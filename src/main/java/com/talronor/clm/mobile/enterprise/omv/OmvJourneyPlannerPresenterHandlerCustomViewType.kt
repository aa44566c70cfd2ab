/*
 * Kodein argument token carrying the planner view into the UI event handler binding.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvJourneyPlannerPresenterHandlerCustomViewType: TypeReference<Architecture.CustomView>()
