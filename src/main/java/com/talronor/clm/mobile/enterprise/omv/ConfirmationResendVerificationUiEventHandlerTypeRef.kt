package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type reference to [Architecture.UiEventHandler] used for Kodein lookups.
 */
class ConfirmationResendVerificationUiEventHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
