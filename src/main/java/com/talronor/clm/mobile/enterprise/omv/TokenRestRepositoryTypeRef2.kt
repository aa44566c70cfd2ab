/*
 * Module-internal Kodein type token that keeps TokenRestRepository readable at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.github.salomonbrys.kodein.TypeReference

internal class TokenRestRepositoryTypeRef2 : TypeReference<TokenRestRepository>()
