/*
 * Type token for Retrofit, the key the remote-repository factory resolves.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

class RetrofitReference : TypeReference<Retrofit>()
