/*
 * Kodein type token for Architecture.TokenRepository, resolved as the final argument by
 * OmvSocialUseCaseFactory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvSocialUseCaseTokenRepositoryTypeRef : TypeReference<Architecture.TokenRepository>()
