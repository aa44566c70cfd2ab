/*
 * Captures the full generic type of the contract view model so Kodein can bind it and look it up.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.github.salomonbrys.kodein.TypeReference

class BiometricPermissionViewModelTypeReference :
    TypeReference<OmvProfileContract.OmvBiometricPermissionViewModel>()
