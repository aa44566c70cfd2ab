/*
 * A Kodein TypeReference token capturing OkHttpClient.Builder for typed binding lookups.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import okhttp3.OkHttpClient

class OkHttpClientBuilderReference : TypeReference<OkHttpClient.Builder>()
