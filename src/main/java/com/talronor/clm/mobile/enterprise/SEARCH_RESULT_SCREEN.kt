/*
 * Wraps SearchResultScreen.ENTRY in a singleton EnterpriseScreen with BackstackOption.WITH, while
 * the search screen that precedes it by name uses WITHOUT.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.presentation.search.SearchResultScreen

object SEARCH_RESULT_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(navigationPoint = SearchResultScreen.ENTRY, backstackOption = BackstackOption.WITH)
)
