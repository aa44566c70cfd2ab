/*
 * Opens LoginScreen.ENTRY with BackstackOption.WITH; menuVisible is not passed, so the
 * EnterpriseScreen default applies.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.login.presentation.LoginScreen

object LOGIN_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = LoginScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
