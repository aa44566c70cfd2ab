/*
 * Registers the main journey planner screen, pairing OmvJourneyPlannerScreen.ENTRY with
 * BackstackOption.WITH; unlike LOCATION_SCREEN it passes no menuVisible value.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyPlannerScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object JOURNEY_PLANNER_SCREEN : OmvEnterpriseScreen(
    NavigationScreen(OmvJourneyPlannerScreen.ENTRY, BackstackOption.WITH)
)
