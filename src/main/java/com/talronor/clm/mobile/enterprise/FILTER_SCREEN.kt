/*
 * Opens FilterScreen.ENTRY with BackstackOption.WITHOUT, unlike the WITH that most sibling screens
 * use; menuVisible keeps its default.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.filter.FilterScreen

object FILTER_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = FilterScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITHOUT
    )
)
