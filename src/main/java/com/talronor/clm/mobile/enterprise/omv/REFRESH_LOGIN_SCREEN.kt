/*
 * Points the navigator at OmvLoginScreen.ENTRY with the CLEAR backstack option rather than WITH or
 * WITHOUT, and keeps the default transition.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginScreen
import com.talronor.clm.mobileapp.core.Architecture

object REFRESH_LOGIN_SCREEN : OmvEnterpriseScreen (
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvLoginScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    )
)
