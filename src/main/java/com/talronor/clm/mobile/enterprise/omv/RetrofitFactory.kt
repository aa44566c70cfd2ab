/*
 * Builds a Retrofit instance with RxJava 2 call adapters, a Moshi JSON converter and an OkHttp
 * client. The client's logging depends on the build config's debug flag. Each call creates a new
 * Moshi, OkHttpClient and Retrofit, and nothing is cached here.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.data.model.hostedUrl
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobileapp.core.data.repository.local.RealmListJsonAdapterFactory
import com.talronor.clm.mobileapp.core.util.JsonLogger
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.squareup.moshi.Moshi

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

internal object RetrofitFactory : (NoArgBindingKodein) -> Retrofit {
    override fun invoke(kodeinAware: NoArgBindingKodein): Retrofit =
        Retrofit.Builder().apply {
            baseUrl(hostedUrl("https://maps.googleapis.com"))

            // This factory lets service methods return RxJava 2 types such as Observable or
            // Single.
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            addConverterFactory(
                MoshiConverterFactory.create(Moshi.Builder().apply {
                    // The adapter factory is registered before build(), so the converter's Moshi
                    // includes it for every type it handles.
                    add(RealmListJsonAdapterFactory())
                }.build())
            )

            client(OkHttpClient.Builder().run {
                addInterceptor(HttpLoggingInterceptor(JsonLogger()).apply {
                    // The debug flag is read once per client build. When it is true, BODY logs
                    // full requests and responses, and any other value gives NONE.
                    level = when (kodeinAware.kodein.instance<OmvBuildConfig>().debug) {
                        true -> HttpLoggingInterceptor.Level.BODY
                        else -> HttpLoggingInterceptor.Level.NONE
                    }
                })
                build()
            })
        }.build()
}
