/*
 * Stores string values in the default shared preferences after encrypting them with a symmetric
 * key from the Scytale key store, kept under the injected build config's application id. Both set
 * and get create that key on first use, so either may be called first, and both use the same
 * preferences file.
 */
package com.talronor.clm.mobile.enterprise.omv.util

import android.content.Context
import android.preference.PreferenceManager
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.yakivmospan.scytale.Crypto
import com.yakivmospan.scytale.Options
import com.yakivmospan.scytale.Store

object OmvSecureSharedPreferences {

    fun set(context: Context, key: String, value: String?) {
        val injector = context.injector() as KodeinAwareBase
        val keySalt = injector.instance<OmvBuildConfig>().applicationId

        // A null value skips encryption and goes straight to putString, so no key is fetched or
        // created.
        if (value == null) {
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(key, value)
                .apply()
            return
        }

        val crypto = Crypto(Options.TRANSFORMATION_SYMMETRIC)
        val store = Store(context)

        // The same alias and null password are used here and in get, so values written earlier
        // stay readable.
        if (!store.hasKey(keySalt)) {
            store.generateSymmetricKey(keySalt, null)
        }
        val num = store.getSymmetricKey(keySalt, null)

        val encryptedString: String = crypto.encrypt(value, num)


        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putString(key, encryptedString)
            .apply()
    }

    fun get(context: Context, key: String, defaultValue: String? = null): String? {
        val injector = context.injector() as KodeinAwareBase
        val keySalt = injector.instance<OmvBuildConfig>().applicationId

        val encrypted = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(key, null) ?: return defaultValue

        val crypto = Crypto(Options.TRANSFORMATION_SYMMETRIC)
        val store = Store(context)

        if (!store.hasKey(keySalt)) {
            store.generateSymmetricKey(keySalt, null)
        }
        val num = store.getSymmetricKey(keySalt, null)

        // A stored string without ']' is not passed to decrypt, and the caller gets defaultValue,
        // as when the key is absent.
        if (encrypted.contains("]")) {
            return crypto.decrypt(encrypted, num)
        }
        return defaultValue
    }
}
