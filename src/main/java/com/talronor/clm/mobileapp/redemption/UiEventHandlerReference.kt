/*
 * Kodein type token for Architecture.UiEventHandler, used as a binding or lookup key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class UiEventHandlerReference : TypeReference<Architecture.UiEventHandler>()
