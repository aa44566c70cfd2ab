/*
 * OkHttp interceptor that copies a mutable list of name/value pairs onto each outgoing request.
 * addHeader keeps at most one pair per name by replacing an earlier entry, and removeHeader drops
 * it. The list is read on every intercept call, so changes apply to later requests.
 */
package com.talronor.clm.mobileapp.core.data.headers

import com.talronor.clm.mobileapp.core.Architecture
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptorImpl:Architecture.HeaderInterceptor {
    var headers: MutableList<Pair<String, String>> = mutableListOf()
    override fun intercept(chain: Interceptor.Chain): Response {
        // With no stored pairs, the original request proceeds untouched instead of being rebuilt.
        return if (headers.isNotEmpty()) {
            val builder = chain.request().newBuilder()
            headers.forEach {
                when (it.first) {
                    "X-CLM-Program-Code" -> {
                        // Location requests are sent without the program code header
                        if(!chain.request().url().url().toString().contains("b2c/locations")){
                            builder.addHeader(it.first, it.second)
                        }
                    }
                    else -> {
                        builder.addHeader(it.first, it.second)
                    } }
            }
            val newRequest: Request = builder.build()

            chain.proceed(newRequest)
        } else {
            chain.proceed(chain.request())
        }
    }

    /**
     * Replaces rather than appends: adding ("Accept-Language", "en") after ("Accept-Language",
     * "fr") leaves only the "en" pair, now at the end of the list.
     */
    override fun addHeader(header: Pair<String, String>) {
        val existingHeader = headers.find { it.first == header.first }
        if (existingHeader != null) {
            headers.remove(existingHeader)
        }
        headers.add(header)
    }

    override fun removeHeader(name: String) {
        val existingHeader = headers.find { it.first == name }
        if (existingHeader != null) {
            headers.remove(existingHeader)
        }
    }

    override fun headerLanguageEquals(language: String): Boolean {
        return headers.find { it.first == "Accept-Language" }?.second == language
    }
}
