package com.talronor.clm.mobile.enterprise.omv.util

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest
import java.util.Locale

object SystemUtils {

    /**
     * True when the app speaks its country's language rather than English, which picks the local
     * texts (htmlDescription, local names) over the English ones.
     */
    fun isLocalLanguageSet(): Boolean = Locale.getDefault().language != Locale.ENGLISH.language

    /**
     * The SHA-1 fingerprint of the app's signing certificate in upper-case hex, as Google's web APIs
     * take it with the package name; empty when the package has no signature.
     */
    @Suppress("DEPRECATION")
    fun getApplicationSignature(context: Context): String {
        val signatures = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        val signature = signatures?.firstOrNull() ?: return ""
        return MessageDigest.getInstance("SHA-1").digest(signature.toByteArray()).joinToString("") { "%02X".format(it) }
    }
}
