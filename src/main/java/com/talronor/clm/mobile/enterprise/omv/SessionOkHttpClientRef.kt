/*
 * Captures OkHttpClient as a Kodein type reference through this subclass.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference
import okhttp3.OkHttpClient

private class SessionOkHttpClientRef : TypeReference<OkHttpClient>()
