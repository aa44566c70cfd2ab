package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

/**
 * Subclassing captures Retrofit as a runtime type token for Kodein lookups.
 */
class RetrofitTypeRef: TypeReference<Retrofit>()
