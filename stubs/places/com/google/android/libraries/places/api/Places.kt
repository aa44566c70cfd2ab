// Stand-in for Google's Places SDK (com.google.android.libraries.places; the registry serves only its 2025
// releases, which lack the autocomplete widget the app opens). Places is Google's search service: here it is
// initialised with the app's key and, as on a phone that can't reach Google, its search answers with an error.
package com.google.android.libraries.places.api

import android.content.Context

object Places {
    var apiKey: String? = null
        private set

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun isInitialized() = apiKey != null
}
