/*
 * Type token for Architecture.CustomView in Kodein lookups; MenuMorePresenterFactory uses it to
 * type its view argument.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class MenuCustomViewToken : TypeReference<Architecture.CustomView>(){
    companion object{
        fun provide() = MenuCustomViewToken()
    }
}
