/*
 * Registers the login screen, pairing OmvLoginScreen.ENTRY with BackstackOption.WITH and leaving
 * menuVisible at the OmvEnterpriseScreen default.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object LOGIN_SCREEN : OmvEnterpriseScreen(
    NavigationScreen(
        OmvLoginScreen.ENTRY, BackstackOption.WITH
    )
)
