/*
 * Registers the location screen with BackstackOption.CLEAR and menuVisible true, the combination
 * shared only with MORE_MENU_SCREEN and the other location screen.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.presentation.OmvLocationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object LOCATION_SCREEN : OmvEnterpriseScreen(
    NavigationScreen(
        OmvLocationScreen.ENTRY, BackstackOption.CLEAR
    ),
    menuVisible = true
)
