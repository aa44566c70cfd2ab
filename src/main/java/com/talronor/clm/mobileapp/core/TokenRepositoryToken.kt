package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing TypeReference keeps the TokenRepository type argument at runtime for Kodein lookups.
 */
class TokenRepositoryToken : TypeReference<Architecture.TokenRepository>(){
    companion object{
        fun provide() = TokenRepositoryToken()
    }
}
