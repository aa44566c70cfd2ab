/*
 * Kodein type token for the UiEventHandler, which the presenter factory builds from a CustomView
 * argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationPresenterUiEventHandlerType : TypeReference<Architecture.UiEventHandler>()
