/*
 * Kodein type token for Architecture.TokenRepository, resolved as the first argument by
 * OmvSocialRepositoryFactory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvSocialRepositoryTokenRepositoryTypeRef : TypeReference<Architecture.TokenRepository>()
