/*
 * Declares a Kodein type token for Architecture.UiEventHandler.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class UiEventHandlerTypeRef: TypeReference<Architecture.UiEventHandler>()
