/*
 * Type token that captures Retrofit for Kodein lookups; ImageRepositoryBinding resolves Retrofit
 * with it.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

class RetrofitToken : TypeReference<Retrofit>(){
    companion object{
        fun provide() = RetrofitToken()
    }
}
