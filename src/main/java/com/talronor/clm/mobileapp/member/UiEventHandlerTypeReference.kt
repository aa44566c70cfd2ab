/*
 * Kodein type token for Architecture.UiEventHandler, usable as a binding or lookup key.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class UiEventHandlerTypeReference : TypeReference<Architecture.UiEventHandler>()
