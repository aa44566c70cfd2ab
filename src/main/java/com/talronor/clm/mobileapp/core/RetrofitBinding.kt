package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.data.model.returnBaseUrl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The untagged Retrofit: base URL from the untagged RestConfiguration, JSON through the bound
 * Moshi and requests through the bound OkHttpClient.
 */
val RetrofitBinding: NoArgBindingKodein.() -> Retrofit = {
    Retrofit.Builder()
        .baseUrl(returnBaseUrl(instance<RestConfiguration>()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(instance()))
        .client(instance())
        .build()
}
