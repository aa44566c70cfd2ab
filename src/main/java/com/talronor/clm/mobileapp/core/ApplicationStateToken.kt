/*
 * Type token that captures ApplicationContract.ApplicationState for Kodein lookups; provide()
 * returns a new instance.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class ApplicationStateToken : TypeReference<ApplicationContract.ApplicationState>(){
    companion object{
        fun provide() = ApplicationStateToken()
    }
}
