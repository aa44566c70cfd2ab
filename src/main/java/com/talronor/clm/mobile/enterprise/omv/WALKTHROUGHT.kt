/*
 * Registers OmvWalkthroughScreen.ENTRY under the name WALKTHROUGHT, using the CLEAR backstack
 * option and passing TransistionOption.DEFAULT explicitly instead of relying on the parameter
 * default.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughScreen
import com.talronor.clm.mobileapp.core.Architecture

object WALKTHROUGHT : OmvEnterpriseScreen(
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvWalkthroughScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR,
        transistionOption = Architecture.Navigator.TransistionOption.DEFAULT
    )
)
