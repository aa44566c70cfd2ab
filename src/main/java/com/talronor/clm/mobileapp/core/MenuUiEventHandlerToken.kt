/*
 * Type token for Architecture.UiEventHandler, the same type DashboardUiEventHandlerToken captures.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class MenuUiEventHandlerToken : TypeReference<Architecture.UiEventHandler>(){
    companion object{
        fun provide() = MenuUiEventHandlerToken()
    }
}
