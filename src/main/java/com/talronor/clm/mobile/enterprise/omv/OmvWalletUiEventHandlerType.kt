/*
 * Kodein type token for Architecture.UiEventHandler, resolved with the wallet view as the
 * argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvWalletUiEventHandlerType : TypeReference<Architecture.UiEventHandler>()
