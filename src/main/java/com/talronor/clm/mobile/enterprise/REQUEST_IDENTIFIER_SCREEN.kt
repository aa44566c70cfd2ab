/*
 * Wraps RequestIdentifierScreen.ENTRY in a singleton EnterpriseScreen whose NavigationScreen uses
 * BackstackOption.WITH, leaving every other NavigationScreen and EnterpriseScreen parameter at its
 * default.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.member.presentation.requestIdentifier.RequestIdentifierScreen

object REQUEST_IDENTIFIER_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(
        navigationPoint = RequestIdentifierScreen.ENTRY,
        backstackOption = BackstackOption.WITH)
)
