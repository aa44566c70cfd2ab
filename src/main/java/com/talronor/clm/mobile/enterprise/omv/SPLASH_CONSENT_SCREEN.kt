/*
 * Registers OmvSplashConsentScreen.ENTRY as an enterprise screen with the CLEAR backstack option,
 * the same option as the plain splash screen entry.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.splash.consent.OmvSplashConsentScreen
import com.talronor.clm.mobileapp.core.Architecture

object SPLASH_CONSENT_SCREEN : OmvEnterpriseScreen (
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvSplashConsentScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    )
)
