/*
 * Kodein token for Architecture.UiEventHandler, resolved by ChatPresenterFactory with the view
 * argument.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class UiEventHandlerType: TypeReference<Architecture.UiEventHandler>()
