/*
 * Type token for resolving Architecture.UiEventHandler bindings from Kodein by type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class UiEventHandlerTypeToken : TypeReference<Architecture.UiEventHandler>()
