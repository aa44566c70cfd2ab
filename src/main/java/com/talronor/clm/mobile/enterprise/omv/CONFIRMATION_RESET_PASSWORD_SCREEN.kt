/*
 * Registers the reset-password confirmation screen with the same BackstackOption.WITHOUT and
 * TransistionOption.DEFAULT pairing as the resend-verification confirmation entry.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.login.presentation.reset_password.confirmation.OmvConfirmationResetPasswordScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption

/**
 * These NavigationScreen arguments are positional, so reordering them changes which parameter each
 * value fills.
 */
internal object CONFIRMATION_RESET_PASSWORD_SCREEN: OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(
        OmvConfirmationResetPasswordScreen.ENTRY,
        BackstackOption.WITHOUT,
        TransistionOption.DEFAULT
    )
)
