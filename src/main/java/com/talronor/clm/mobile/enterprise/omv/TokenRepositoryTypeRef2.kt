/*
 * Module-internal Kodein type token that keeps Architecture.TokenRepository readable at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class TokenRepositoryTypeRef2 : TypeReference<Architecture.TokenRepository>()
