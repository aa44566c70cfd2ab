package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing captures the generic type at runtime for Kodein lookup.
 */
internal class TokenRepositoryTypeRef : TypeReference<Architecture.TokenRepository>()
