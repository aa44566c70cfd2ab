/*
 * Kodein type key for Architecture.UiEventHandler, resolved with a CustomView argument.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class UiEventHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
