/*
 * Kodein type token for OkHttpClient.Builder, keyed by that nested builder type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference
import okhttp3.OkHttpClient

class BuilderTypeRef : TypeReference<OkHttpClient.Builder>()
