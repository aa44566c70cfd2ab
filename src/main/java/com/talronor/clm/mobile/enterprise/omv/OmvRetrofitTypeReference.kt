/*
 * Captures Retrofit as a full type for Kodein lookups by reference.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference

import retrofit2.Retrofit

class OmvRetrofitTypeReference : TypeReference<Retrofit>()
