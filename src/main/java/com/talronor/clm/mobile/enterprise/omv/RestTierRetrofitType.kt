/*
 * Wraps Retrofit in a Kodein TypeReference so it can serve as a binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference

import retrofit2.Retrofit

internal class RestTierRetrofitType : TypeReference<Retrofit>()
