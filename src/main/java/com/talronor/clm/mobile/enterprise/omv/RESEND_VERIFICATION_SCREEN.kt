/*
 * Maps OmvResendVerificationScreen.ENTRY to a navigation screen with the WITHOUT backstack option,
 * and passes TransistionOption.DEFAULT explicitly under the parameter name as it is spelled.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.login.presentation.resend_verification.OmvResendVerificationScreen
import com.talronor.clm.mobileapp.core.Architecture

object RESEND_VERIFICATION_SCREEN : OmvEnterpriseScreen(
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvResendVerificationScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITHOUT,
        transistionOption = Architecture.Navigator.TransistionOption.DEFAULT
    )
)
