/*
 * Kodein type token for Architecture.UiEventHandler, resolved with the custom view as the
 * argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvAddCardDetailsUiEventHandlerType : TypeReference<Architecture.UiEventHandler>()
