/*
 * Registers the journey search screen, pairing OmvJourneySearchScreen.ENTRY with
 * BackstackOption.WITH and relying on the OmvEnterpriseScreen default for menuVisible.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.search.OmvJourneySearchScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object JOURNEY_PLANNER_SEARCH_SCREEN : OmvEnterpriseScreen(
    NavigationScreen(OmvJourneySearchScreen.ENTRY, BackstackOption.WITH)
)
