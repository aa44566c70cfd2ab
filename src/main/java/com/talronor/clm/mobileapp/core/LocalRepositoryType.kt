/*
 * Kodein type token that keys bindings and lookups of Architecture.LocalRepository.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class LocalRepositoryType : TypeReference<Architecture.LocalRepository>()
