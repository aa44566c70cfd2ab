package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Named subclass keeps Architecture.UiEventHandler as the runtime type for lookups.
 */
internal class UiEventHandlerTypeReference: TypeReference<Architecture.UiEventHandler>()
