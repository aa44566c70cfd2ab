package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.household.presentation.FamilyListScreen

/**
 * Opens FamilyListScreen.ENTRY with BackstackOption.WITH; showBottomBar stays at its default.
 */
object FAMILY_LIST_SCREEN: EnterpriseScreen(
    navigation = Architecture.Navigator.NavigationScreen(
        screen = FamilyListScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
