package com.talronor.clm.mobileapp.core.util

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import java.util.Locale

/**
 * Reads a string resource in the requested language instead of the device one. Without a
 * language the context's own resources are used.
 */
fun getLocalString(context: Context, @StringRes localizedId: Int, requestedLanguage: String?): String {
    if (requestedLanguage.isNullOrEmpty()) return context.getString(localizedId)
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(Locale(requestedLanguage))
    return context.createConfigurationContext(configuration).getString(localizedId)
}

@JvmName("getLocalStringOf")
fun Context.getLocalString(@StringRes localizedId: Int, requestedLanguage: String?): String =
    getLocalString(this, localizedId, requestedLanguage)

/** A context whose resources are in the requested language; without a language, the context itself. */
fun getConfigurationContext(context: Context, requestedLanguage: String?): Context =
    if (requestedLanguage.isNullOrEmpty()) context
    else context.createConfigurationContext(Configuration(context.resources.configuration).apply { setLocale(Locale(requestedLanguage)) })

@JvmName("getConfigurationContextOf")
fun Context.getConfigurationContext(requestedLanguage: String?): Context = getConfigurationContext(this, requestedLanguage)
