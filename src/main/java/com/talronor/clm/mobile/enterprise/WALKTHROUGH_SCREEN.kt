/*
 * Wraps WalkthroughScreen.ENTRY in a singleton EnterpriseScreen with BackstackOption.CLEAR, the
 * same option used by the splash and login screens.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughScreen

object WALKTHROUGH_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(navigationPoint = WalkthroughScreen.ENTRY, backstackOption = BackstackOption.CLEAR)
)
