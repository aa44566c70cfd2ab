/*
 * Kodein type key for Architecture.LocalRepository, queried by DictionaryPointTypesProvider.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class LocalRepositoryTypeRef : TypeReference<Architecture.LocalRepository>()
