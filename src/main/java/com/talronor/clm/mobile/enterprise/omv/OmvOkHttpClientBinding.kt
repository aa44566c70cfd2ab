/*
 * Prepares an OkHttp client builder with the header interceptor, 20-second read and connect
 * timeouts, and a logging interceptor that writes through OmvJsonLogger. It returns the builder
 * unbuilt, so callers can add settings before build().
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.util.OmvJsonLogger
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal object OmvOkHttpClientBinding : Function1<NoArgBindingKodein, OkHttpClient.Builder> {
    override fun invoke(provide: NoArgBindingKodein) =
        provide.run {
            // Full body logging only for the internal flavor or debug builds
            val loggingInterceptor = HttpLoggingInterceptor(OmvJsonLogger()).apply {
                setLevel(when {
                    // A build with flavor "internal" gets BODY even when debug is false. The
                    // config is looked up again only for other flavors.
                    instance<OmvBuildConfig>().flavor == "internal" -> HttpLoggingInterceptor.Level.BODY
                    instance<OmvBuildConfig>().debug -> HttpLoggingInterceptor.Level.BODY
                    else -> HttpLoggingInterceptor.Level.NONE
                })
            }
            // Interceptors run in the order added, so the logger sees each request after the
            // header interceptor has handled it.
            OkHttpClient.Builder()
                .addInterceptor(instance<Architecture.HeaderInterceptor>())
                .readTimeout(20L, TimeUnit.SECONDS)
                .connectTimeout(20L, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
        }
}
