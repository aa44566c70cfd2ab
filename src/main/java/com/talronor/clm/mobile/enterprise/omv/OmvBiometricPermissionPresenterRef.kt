/*
 * Kodein TypeReference subclass that captures OmvBiometricPermissionPresenter as a runtime type
 * token, since a subclass keeps its generic argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.biometric.OmvBiometricPermissionPresenter
import com.github.salomonbrys.kodein.TypeReference

class OmvBiometricPermissionPresenterRef: TypeReference<OmvBiometricPermissionPresenter>()
