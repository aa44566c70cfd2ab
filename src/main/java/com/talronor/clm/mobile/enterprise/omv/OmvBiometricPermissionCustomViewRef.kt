/*
 * Kodein token naming CustomView as the argument type for the biometric UI event handler factory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class OmvBiometricPermissionCustomViewRef :
    TypeReference<@JvmSuppressWildcards Architecture.CustomView>()
