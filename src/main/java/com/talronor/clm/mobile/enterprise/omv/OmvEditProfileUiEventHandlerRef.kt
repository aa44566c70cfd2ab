/*
 * Kodein token for the UiEventHandler factory that the edit-profile presenter feeds its view.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class OmvEditProfileUiEventHandlerRef : TypeReference<@JvmSuppressWildcards Architecture.UiEventHandler>()
