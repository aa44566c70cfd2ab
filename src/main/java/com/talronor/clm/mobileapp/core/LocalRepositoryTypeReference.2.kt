package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps LocalRepository as the runtime type that Kodein uses for lookups.
 */
class LocalRepositoryTypeReference : TypeReference<Architecture.LocalRepository>()
