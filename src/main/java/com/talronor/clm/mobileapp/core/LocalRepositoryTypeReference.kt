package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein type token for looking up an [Architecture.LocalRepository]. Subclassing keeps
 * LocalRepository as the runtime type that Kodein uses for lookups.
 */
class LocalRepositoryTypeReference : TypeReference<Architecture.LocalRepository>()
