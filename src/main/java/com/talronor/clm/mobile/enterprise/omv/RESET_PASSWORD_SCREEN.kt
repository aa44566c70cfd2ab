/*
 * Maps OmvResetPasswordScreen.ENTRY to a navigation screen with the WITHOUT backstack option and
 * an explicit TransistionOption.DEFAULT, matching the resend verification entry's settings.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.login.presentation.reset_password.OmvResetPasswordScreen
import com.talronor.clm.mobileapp.core.Architecture

object RESET_PASSWORD_SCREEN : OmvEnterpriseScreen(
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvResetPasswordScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITHOUT,
        transistionOption = Architecture.Navigator.TransistionOption.DEFAULT
    )
)
