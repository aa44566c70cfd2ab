package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps the UiEventHandler type available to Kodein at runtime.
 */
class UiEventHandlerTypeReference : TypeReference<Architecture.UiEventHandler>()
