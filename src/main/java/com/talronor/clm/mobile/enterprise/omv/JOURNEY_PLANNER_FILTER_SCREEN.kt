/*
 * Registers the journey planner filter screen as an OmvEnterpriseScreen, wrapping
 * OmvJourneyPlannerFilterScreen.ENTRY with BackstackOption.WITH and leaving menuVisible at its
 * default.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.filter.OmvJourneyPlannerFilterScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object JOURNEY_PLANNER_FILTER_SCREEN : OmvEnterpriseScreen(
    NavigationScreen(OmvJourneyPlannerFilterScreen.ENTRY, BackstackOption.WITH)
)
