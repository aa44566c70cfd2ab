/*
 * Captures Architecture.LocalRepository as a Kodein type token, so generic erasure does not lose
 * the type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class LocalRepositoryReference : TypeReference<Architecture.LocalRepository>()
