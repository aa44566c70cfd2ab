/*
 * Wraps ClickAndCollectScreen.ENTRY, taken from the click_and_collect bridge package, in a
 * singleton EnterpriseScreen with BackstackOption.WITH and default settings otherwise.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.click_and_collect.bridge.ClickAndCollectScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object CLICK_AND_COLLECT : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = ClickAndCollectScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
