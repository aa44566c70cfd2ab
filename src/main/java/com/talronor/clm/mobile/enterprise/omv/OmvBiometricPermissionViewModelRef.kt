/*
 * Kodein token for the biometric permission view model contract, requested with a Fragment
 * argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.github.salomonbrys.kodein.TypeReference

internal class OmvBiometricPermissionViewModelRef :
    TypeReference<@JvmSuppressWildcards OmvProfileContract.OmvBiometricPermissionViewModel>()
