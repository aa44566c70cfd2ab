package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

/**
 * Captures Retrofit, the same type that RetrofitTypeRef2 also captures.
 */
class RetrofitTypeRef1 : TypeReference<Retrofit>()
