package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing TypeReference keeps the HeaderInterceptor type argument at runtime for Kodein
 * lookups.
 */
class HeaderInterceptorToken : TypeReference<Architecture.HeaderInterceptor>(){
    companion object{
        fun provide() = HeaderInterceptorToken()
    }
}
