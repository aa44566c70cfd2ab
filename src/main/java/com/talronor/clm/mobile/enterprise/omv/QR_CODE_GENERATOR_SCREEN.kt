/*
 * Wraps OmvQRCodeGeneratorScreen.ENTRY in a navigation screen with the WITH backstack option; the
 * transition and skip settings fall back to constructor defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.qr_code_generator.OmvQRCodeGeneratorScreen
import com.talronor.clm.mobileapp.core.Architecture

object QR_CODE_GENERATOR_SCREEN : OmvEnterpriseScreen (
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvQRCodeGeneratorScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
