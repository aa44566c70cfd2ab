/*
 * Kodein type token used to look up the Architecture.UiEventHandler binding.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class UiEventHandlerTypeReference: TypeReference<Architecture.UiEventHandler>()
