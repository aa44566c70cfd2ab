/*
 * Declares the biometric contract: a support check, a plain prompt with a success callback, and
 * prompts that encrypt or decrypt a user password and return the result as a Single. It also holds
 * the error types and key store constants.
 */
package com.talronor.clm.mobileapp.core.domain.biometric

import io.reactivex.Single

interface BiometricContract {

    class UnsupportedSdkVersionException : Exception()
    class NegativeButtonError(message: String) : Throwable(message)
    class BiometricError(message: String) : Throwable(message)

    interface Biometric {
        fun doSupportBiometric() : Boolean
        fun showPrompt(userName: String, successScan: () -> Unit)
        fun showPromptForEncryptPassword(userName: String, userPassword: String): Single<String>
        fun showPromptForDecryptPassword(userName: String, encryptedPassword: String): Single<String>
    }

    companion object {
        /**
         * Key store provider name and the alias of the password key, shared by implementations of
         * this contract.
         */
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        const val KEY_STORE_SEPARATOR = ","
        const val PASSWORD_KEY_NAME = "OMV_BIOMETRIC_PASSWORD_KEY"

    }
}
