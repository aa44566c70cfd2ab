/*
 * Captures Retrofit as a Kodein TypeReference for runtime type lookup.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference

import retrofit2.Retrofit

class RetrofitTypeReference : TypeReference<Retrofit>()
