package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures Architecture.LocalRepository as a runtime type token for container lookups.
 */
class LocalRepositoryTypeReference : TypeReference<Architecture.LocalRepository>() {}
