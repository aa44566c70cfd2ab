/*
 * Wraps SplashScreen.ENTRY in a singleton EnterpriseScreen with BackstackOption.CLEAR, the same
 * option used by the login and walkthrough screens.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.splash.presentation.SplashScreen

object SPLASH_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(navigationPoint = SplashScreen.ENTRY, backstackOption = BackstackOption.CLEAR)
)
