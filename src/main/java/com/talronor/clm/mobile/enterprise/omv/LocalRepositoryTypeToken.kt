/*
 * Type token for resolving Architecture.LocalRepository bindings from Kodein by type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class LocalRepositoryTypeToken : TypeReference<Architecture.LocalRepository>()
