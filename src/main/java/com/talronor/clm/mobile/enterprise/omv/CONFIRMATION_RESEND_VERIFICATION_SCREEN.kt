/*
 * Registers the resend-verification confirmation screen as an OmvEnterpriseScreen whose
 * NavigationScreen combines that screen's ENTRY point with BackstackOption.WITHOUT and
 * TransistionOption.DEFAULT.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.login.presentation.resend_verification.confirmation.OmvConfirmationResendVerificationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption

/**
 * The arguments are named, so their order here does not matter; menuVisible is omitted and takes
 * whatever OmvEnterpriseScreen supplies by default.
 */
internal object CONFIRMATION_RESEND_VERIFICATION_SCREEN: OmvEnterpriseScreen(
    NavigationScreen(
        navigationPoint = OmvConfirmationResendVerificationScreen.ENTRY,
        backstackOption = BackstackOption.WITHOUT,
        transistionOption = TransistionOption.DEFAULT
    )
)
