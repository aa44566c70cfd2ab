/*
 * Kodein type token that keys bindings and lookups of Architecture.UiEventHandler.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class UiEventHandlerType : TypeReference<Architecture.UiEventHandler>()
