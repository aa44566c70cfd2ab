/*
 * Kodein type token for Architecture.UiEventHandler, resolved by the stamps presenter factory
 * within the view's scope.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvStampsPresenterUiEventHandlerType : TypeReference<Architecture.UiEventHandler>()
