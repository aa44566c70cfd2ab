/*
 * Registers the journey map screen as an OmvEnterpriseScreen built from OmvJourneyMapScreen.ENTRY
 * and BackstackOption.WITH, with menuVisible left at its default.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyMapScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object JOURNEY_PLANNER_MAP_SCREEN : OmvEnterpriseScreen(
    NavigationScreen(OmvJourneyMapScreen.ENTRY, BackstackOption.WITH)
)
