package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures TokenRepository as a runtime type token for Kodein binding keys.
 */
class TokenRepositoryTypeRef: TypeReference<Architecture.TokenRepository>()
