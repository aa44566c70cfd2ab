package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.household.presentation.FamilyListScreen

/**
 * Opens FamilyListScreen.ENTRY with BackstackOption.WITH; menuVisible stays at its default.
 */
object FAMILY_LIST_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = FamilyListScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
