/*
 * Captures the Architecture.UiEventHandler type as a Kodein type reference by subclassing.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

private class SplashUiEventHandlerRef : TypeReference<Architecture.UiEventHandler>()
