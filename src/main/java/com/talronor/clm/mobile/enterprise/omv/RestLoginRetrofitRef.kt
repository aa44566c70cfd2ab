/*
 * Captures Retrofit as a Kodein type reference through this subclass.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

private class RestLoginRetrofitRef : TypeReference<Retrofit>()
