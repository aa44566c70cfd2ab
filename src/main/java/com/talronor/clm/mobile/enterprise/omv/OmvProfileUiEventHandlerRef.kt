/*
 * Kodein type token capturing Architecture.UiEventHandler as a runtime generic type for lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class OmvProfileUiEventHandlerRef : TypeReference<@JvmSuppressWildcards Architecture.UiEventHandler>()
