/*
 * Registers a second location details screen with BackstackOption.WITH and menuVisible explicitly
 * false, the same settings LOCATION_SCREEN_DETAILS uses for its details view.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei.OmvHuaweiLocationDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object LOCATION_HUAWEI_SCREEN_DETAILS : OmvEnterpriseScreen(
    NavigationScreen(
        OmvHuaweiLocationDetailsScreen.ENTRY, BackstackOption.WITH
    ),
    menuVisible = false
)
