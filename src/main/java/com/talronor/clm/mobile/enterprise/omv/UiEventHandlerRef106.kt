/*
 * Captures Architecture.UiEventHandler as a Kodein type token for typed bindings and lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class UiEventHandlerRef106 : TypeReference<Architecture.UiEventHandler>() { }
