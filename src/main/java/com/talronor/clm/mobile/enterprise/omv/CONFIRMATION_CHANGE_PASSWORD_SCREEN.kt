/*
 * Defines a singleton navigation target for the OmvConfirmationChangePasswordScreen entry using
 * BackstackOption.WITHOUT and an explicitly passed DEFAULT transition, matching the change
 * password target; the remaining OmvEnterpriseScreen options keep their defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member.presentation.OmvConfirmationChangePasswordScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption

object CONFIRMATION_CHANGE_PASSWORD_SCREEN :
    OmvEnterpriseScreen(
        navigationScreen = NavigationScreen(
            navigationPoint = OmvConfirmationChangePasswordScreen.ENTRY,
            backstackOption = BackstackOption.WITHOUT,
            transistionOption = TransistionOption.DEFAULT
        )
    )
