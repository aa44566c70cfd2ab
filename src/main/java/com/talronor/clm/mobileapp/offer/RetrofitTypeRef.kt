/*
 * Kodein type token for resolving the shared Retrofit instance.
 */
package com.talronor.clm.mobileapp.offer

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

class RetrofitTypeRef : TypeReference<Retrofit>()
