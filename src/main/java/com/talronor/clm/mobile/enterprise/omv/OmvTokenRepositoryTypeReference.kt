/*
 * Captures Architecture.TokenRepository as a full type so that OmvMemberRepositoryFactory can
 * resolve it by reference.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvTokenRepositoryTypeReference : TypeReference<Architecture.TokenRepository>()
