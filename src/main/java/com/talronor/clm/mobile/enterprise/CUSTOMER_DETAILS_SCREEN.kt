/*
 * Defines CUSTOMER_DETAILS_SCREEN as a singleton EnterpriseScreen with BackstackOption.WITH and
 * default menu and transition settings.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.member.presentation.myaccount.MyAccountScreen

/**
 * Navigates to MyAccountScreen.ENTRY from the member myaccount package.
 */
object CUSTOMER_DETAILS_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = MyAccountScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
