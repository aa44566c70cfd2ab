/*
 * Captures Architecture.LocalRepository as a full type so that Kodein can resolve it through
 * Instance(type = ...).
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvLocalRepositoryTypeReference : TypeReference<Architecture.LocalRepository>()
