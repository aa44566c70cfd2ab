package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Gives Kodein a runtime token for Architecture.UiEventHandler, which erasure would otherwise
 * drop.
 */
class UiEventHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
