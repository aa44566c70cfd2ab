/*
 * Type token that captures the AndroidX Fragment type for Kodein lookups; provide() returns a new
 * instance.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class MenuFragmentToken : TypeReference<Fragment>(){
    companion object{
        fun provide() = MenuFragmentToken()
    }
}
