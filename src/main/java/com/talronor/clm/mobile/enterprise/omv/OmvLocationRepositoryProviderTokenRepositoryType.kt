/*
 * Carries the Architecture.TokenRepository type for the argument-free lookup in
 * OmvLocationRepositoryProvider.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class OmvLocationRepositoryProviderTokenRepositoryType :
    TypeReference<Architecture.TokenRepository>()
