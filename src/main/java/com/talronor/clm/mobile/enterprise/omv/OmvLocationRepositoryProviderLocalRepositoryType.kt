/*
 * Carries the Architecture.LocalRepository type for the argument-free lookup in
 * OmvLocationRepositoryProvider.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class OmvLocationRepositoryProviderLocalRepositoryType :
    TypeReference<Architecture.LocalRepository>()
