/*
 * Kodein type token for Architecture.UiEventHandler, preserved at runtime for container lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvCardScannerUiEventHandlerType : TypeReference<Architecture.UiEventHandler>()
