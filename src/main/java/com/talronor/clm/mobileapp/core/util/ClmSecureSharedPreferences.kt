/*
 * Stores strings in the default SharedPreferences, encrypted with a symmetric key that the Scytale
 * Store keeps under one fixed alias, and decrypts them on read. Both set and get create the key
 * when the alias is missing, so either may be called first.
 */
package com.talronor.clm.mobileapp.core.util

import android.content.Context
import android.preference.PreferenceManager
import com.yakivmospan.scytale.Crypto
import com.yakivmospan.scytale.Options
import com.yakivmospan.scytale.Store

object ClmSecureSharedPreferences {
    fun set(context: Context, key: String, value: String?) {
        // A null value is written without encryption. Passing null to putString removes the key,
        // so a later get returns defaultValue.
        if(value == null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply()
            return
        }

        Store(context).let {
            if (!it.hasKey("com.talronor.clm.mobileapp.core"))
                it.generateSymmetricKey("com.talronor.clm.mobileapp.core", null)

            val symmetricKey = it.getSymmetricKey("com.talronor.clm.mobileapp.core", null)
            val crypto = Crypto(Options.TRANSFORMATION_SYMMETRIC)
            crypto.encrypt(value, symmetricKey)
                    .let {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, it).apply()
                    }
        }
    }

    fun get(context: Context, key: String, defaultValue: String? = null): String? {
        PreferenceManager.getDefaultSharedPreferences(context).getString(key, null)?.let { encryptedValue ->
            Store(context).let {
                if (!it.hasKey("com.talronor.clm.mobileapp.core"))
                    it.generateSymmetricKey("com.talronor.clm.mobileapp.core", null)

                val symmetricKey = it.getSymmetricKey("com.talronor.clm.mobileapp.core", null)
                // only values stored in the encrypted format are decrypted
                if(encryptedValue.contains("]")) {
                    val crypto = Crypto(Options.TRANSFORMATION_SYMMETRIC)
                    return crypto.decrypt(encryptedValue, symmetricKey)
                }
            }
        }
        // Reached when the key is absent or the stored text has no "]", so unencrypted values are
        // never returned.
        return defaultValue
    }
}
