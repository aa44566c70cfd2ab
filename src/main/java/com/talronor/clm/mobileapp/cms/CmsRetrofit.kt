package com.talronor.clm.mobileapp.cms

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.data.model.returnBaseUrl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The CMS Retrofit: base URL from the CMS RestConfiguration, requests through the CMS client (its
 * Authorization and X-Project-Ref headers), JSON through the bound Moshi.
 */
fun cmsRetrofit(kodein: Kodein): Retrofit = Retrofit.Builder()
    .baseUrl(kodein.instance<RestConfiguration>(CmsContract.CMS_REST_CONFIG_TAG).returnBaseUrl())
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .addConverterFactory(MoshiConverterFactory.create(kodein.instance()))
    .client(kodein.instance(CmsContract.CMS_REST_CLIENT_TAG))
    .build()
