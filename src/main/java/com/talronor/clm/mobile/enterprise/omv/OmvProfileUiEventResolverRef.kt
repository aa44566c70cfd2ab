/*
 * Kodein type token capturing Architecture.UiEventResolver as a runtime generic type for lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class OmvProfileUiEventResolverRef :
    TypeReference<@JvmSuppressWildcards Architecture.UiEventResolver>()
