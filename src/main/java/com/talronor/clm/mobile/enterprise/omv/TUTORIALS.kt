/*
 * Registers OmvTutorialScreen.ENTRY from the tutorial package as an enterprise screen with the
 * WITH backstack option and default transition.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.tutorial.OmvTutorialScreen
import com.talronor.clm.mobileapp.core.Architecture

object TUTORIALS : OmvEnterpriseScreen(
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvTutorialScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
