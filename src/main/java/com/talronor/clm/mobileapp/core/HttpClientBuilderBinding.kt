/*
 * Kodein provider that returns an OkHttpClient.Builder that is configured but not yet built. It
 * resolves the header interceptor, registers an X-CLM-Channel header with value O on it and adds
 * it to the builder. Callers can still add settings before calling build().
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.JsonLogger
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object HttpClientBuilderBinding : (NoArgBindingKodein) -> OkHttpClient.Builder {

    override fun invoke(binding: NoArgBindingKodein): OkHttpClient.Builder {
        val loggingInterceptor = HttpLoggingInterceptor(JsonLogger()).apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        val headerInterceptor = binding.kodein.Instance(HeaderInterceptorToken.provide())
        headerInterceptor.addHeader(Pair("X-CLM-Channel", "O"))

        // Read and connect timeouts are both one minute; write and call timeouts keep OkHttp's
        // defaults.
        return OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .readTimeout(1, TimeUnit.MINUTES)
                .connectTimeout(1, TimeUnit.MINUTES)
    }
}
