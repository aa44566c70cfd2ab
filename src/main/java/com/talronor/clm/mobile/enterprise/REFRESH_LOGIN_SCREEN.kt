/*
 * Points a singleton EnterpriseScreen at LoginScreen.ENTRY with BackstackOption.CLEAR rather than
 * WITH, which most screens in this package use.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.login.presentation.LoginScreen

object REFRESH_LOGIN_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(
        navigationPoint = LoginScreen.ENTRY,
        backstackOption = BackstackOption.CLEAR)
)
