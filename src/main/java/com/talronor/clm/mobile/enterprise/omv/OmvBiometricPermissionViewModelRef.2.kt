package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.biometric.OmvBiometricPermissionViewModel
import com.github.salomonbrys.kodein.TypeReference

/**
 * Preserves the biometric permission view model type for reflection.
 */
class OmvBiometricPermissionViewModelRef: TypeReference<OmvBiometricPermissionViewModel>()
