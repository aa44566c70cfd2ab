/*
 * Registers OmvSplashScreen.ENTRY as an enterprise screen with the CLEAR backstack option, leaving
 * transition and skip flag at defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashScreen
import com.talronor.clm.mobileapp.core.Architecture

object SPLASH_SCREEN : OmvEnterpriseScreen (
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvSplashScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    )
)
