/*
 * Internal Kodein type token for Architecture.LocalRepository, visible only within this module.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class LocalRepositoryTypeRef2 : TypeReference<Architecture.LocalRepository>()
