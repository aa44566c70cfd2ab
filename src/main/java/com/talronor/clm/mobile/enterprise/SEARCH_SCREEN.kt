/*
 * Wraps SearchScreen.ENTRY in a singleton EnterpriseScreen with BackstackOption.WITHOUT, unlike
 * SEARCH_RESULT_SCREEN, which uses WITH.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.presentation.search.SearchScreen

object SEARCH_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(navigationPoint = SearchScreen.ENTRY, backstackOption = BackstackOption.WITHOUT)
)
