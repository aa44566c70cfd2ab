/*
 * Defines a singleton navigation target for the OmvChangePasswordScreen entry with
 * BackstackOption.WITHOUT and an explicitly passed DEFAULT transition, the same options as the
 * change password confirmation target.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member.presentation.OmvChangePasswordScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption

object CHANGE_PASSWORD_SCREEN :
    OmvEnterpriseScreen(
        navigationScreen = NavigationScreen(
            navigationPoint = OmvChangePasswordScreen.ENTRY,
            backstackOption = BackstackOption.WITHOUT,
            transistionOption = TransistionOption.DEFAULT
        )
    )
