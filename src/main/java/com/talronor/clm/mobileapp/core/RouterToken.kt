/*
 * A Kodein type token for Architecture.Router; provide() returns a new one.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class RouterToken : TypeReference<Architecture.Router>(){
    companion object{
        fun provide() = RouterToken()
    }
}
