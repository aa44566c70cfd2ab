/*
 * Wraps ConfirmationResettingPasswordScreen.ENTRY from the login presentation package in a
 * singleton EnterpriseScreen with BackstackOption.WITH, and leaves menu and transition at their
 * defaults.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.login.presentation.ConfirmationResettingPasswordScreen

object CONFIRMATION_RESET_PASSWORD_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = ConfirmationResettingPasswordScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
