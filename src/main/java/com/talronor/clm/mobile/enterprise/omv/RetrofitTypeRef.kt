/*
 * Wraps Retrofit in a TypeReference so Kodein can resolve it by type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference

import retrofit2.Retrofit

class RetrofitTypeRef : TypeReference<Retrofit>()
