package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps the UiEventHandler type argument at runtime for Kodein lookups.
 */
class UiEventHandlerTypeReference : TypeReference<Architecture.UiEventHandler>()
