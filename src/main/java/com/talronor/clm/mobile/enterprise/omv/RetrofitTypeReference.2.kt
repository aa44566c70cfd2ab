package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference

import retrofit2.Retrofit

/**
 * Subclassing TypeReference keeps the Retrofit type available at runtime for container lookups.
 */
class RetrofitTypeReference : TypeReference<Retrofit>() {}
