/*
 * Defines a singleton navigation target for the OmvBiometricPermissionScreen entry with
 * BackstackOption.WITH, relying on the NavigationScreen default transition and OmvEnterpriseScreen
 * defaults for everything else.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.biometric.OmvBiometricPermissionScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object BIOMETRIC_PERMISSION_SCREEN :
    OmvEnterpriseScreen(
        navigationScreen = NavigationScreen(
            navigationPoint = OmvBiometricPermissionScreen.ENTRY,
            backstackOption = BackstackOption.WITH
        )
    )
