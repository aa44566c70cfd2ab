/*
 * Type token that captures MenuContract.MoreMenuViewModel for Kodein lookups; provide() returns a
 * new instance.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class MenuMoreViewModelToken : TypeReference<MenuContract.MoreMenuViewModel>(){
    companion object{
        fun provide() = MenuMoreViewModelToken()
    }
}
