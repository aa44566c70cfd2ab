/*
 * Kodein type token capturing Architecture.LocalRepository for type-keyed bindings and lookups.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class NavigateHomeLocalRepositoryTypeRef : TypeReference<Architecture.LocalRepository>()
