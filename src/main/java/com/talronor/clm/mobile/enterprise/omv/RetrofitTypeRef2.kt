package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

/**
 * Same captured Retrofit type as RetrofitTypeRef1, so both name one type key.
 */
class RetrofitTypeRef2 : TypeReference<Retrofit>()
