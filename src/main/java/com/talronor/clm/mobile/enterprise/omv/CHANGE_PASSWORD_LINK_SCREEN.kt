/*
 * Defines a singleton navigation target for OmvChangePasswordLinkScreen with
 * BackstackOption.CLEAR; the DEFAULT transition option is passed explicitly rather than omitted,
 * and the remaining OmvEnterpriseScreen options stay at their defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.login.presentation.change_password.OmvChangePasswordLinkScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption

object CHANGE_PASSWORD_LINK_SCREEN :
    OmvEnterpriseScreen(
        navigationScreen = NavigationScreen(
            navigationPoint = OmvChangePasswordLinkScreen.ENTRY,
            backstackOption = BackstackOption.CLEAR,
            transistionOption = TransistionOption.DEFAULT
        )
    )
