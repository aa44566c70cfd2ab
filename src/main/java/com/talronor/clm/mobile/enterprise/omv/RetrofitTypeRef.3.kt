package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference

import retrofit2.Retrofit

/**
 * Keeps the generic type at runtime for looking up Retrofit.
 */
class RetrofitTypeRef: TypeReference<Retrofit>()
