package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein type token for looking up an [Architecture.LocalRepository].
 */
class LocalRepositoryTypeReference : TypeReference<Architecture.LocalRepository>()
