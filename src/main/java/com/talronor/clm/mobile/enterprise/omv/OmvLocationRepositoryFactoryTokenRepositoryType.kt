/*
 * Carries the Architecture.TokenRepository type resolved with a Context in
 * OmvLocationRepositoryFactory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class OmvLocationRepositoryFactoryTokenRepositoryType :
    TypeReference<Architecture.TokenRepository>()
