/*
 * Kodein type token for the OkHttp client instance.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import okhttp3.OkHttpClient

class OkHttpClientTypeRef : TypeReference<OkHttpClient>()
