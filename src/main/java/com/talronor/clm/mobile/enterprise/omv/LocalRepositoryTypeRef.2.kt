package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures LocalRepository as a type token for Kodein binding and lookup.
 */
class LocalRepositoryTypeRef: TypeReference<Architecture.LocalRepository>()
