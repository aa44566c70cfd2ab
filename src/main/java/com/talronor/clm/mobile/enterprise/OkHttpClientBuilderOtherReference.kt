/*
 * A second TypeReference token for OkHttpClient.Builder, capturing the same type as
 * OkHttpClientBuilderReference.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import okhttp3.OkHttpClient

class OkHttpClientBuilderOtherReference : TypeReference<OkHttpClient.Builder>()
