/*
 * Kodein type key for the generic Navigator of NavigationScreen, which
 * OmvJourneyPlannerFilterPresenterFactory resolves untagged.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvJourneyPlannerFilterNavigatorType : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
