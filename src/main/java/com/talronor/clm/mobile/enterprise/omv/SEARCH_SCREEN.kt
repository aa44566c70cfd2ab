/*
 * Registers SearchScreen.ENTRY from the core presentation search package as an enterprise screen
 * using the WITHOUT backstack option and default transition.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.search.SearchScreen

object SEARCH_SCREEN : OmvEnterpriseScreen (
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = SearchScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITHOUT
    )
)
