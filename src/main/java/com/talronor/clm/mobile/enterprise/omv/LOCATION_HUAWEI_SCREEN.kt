/*
 * Registers a second location screen built on BackstackOption.CLEAR with menuVisible set to true,
 * the same pairing used by LOCATION_SCREEN and MORE_MENU_SCREEN.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei.OmvHuaweiLocationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object LOCATION_HUAWEI_SCREEN : OmvEnterpriseScreen(
    NavigationScreen(
        OmvHuaweiLocationScreen.ENTRY, BackstackOption.CLEAR
    ),
    menuVisible = true
)
