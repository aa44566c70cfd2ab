/*
 * Uses the AndroidX BiometricPrompt to gate log-in on a fingerprint and to keep a user password
 * encrypted under an AES key held in AndroidKeyStore. The encrypt path creates the key if it is
 * absent, sets up an AES/CBC/PKCS7 cipher for encryption and hands it to the prompt. Only after a
 * successful scan does that cipher encrypt the password, giving the text "ciphertext,IV". The
 * decrypt path reads the IV from the second part of that text, sets up the cipher for decryption
 * and, after the scan, decrypts the first part. Both paths run inside Single.create and report a
 * cancel as NegativeButtonError and any other failure as BiometricError.
 */
package com.talronor.clm.mobileapp.core.domain.biometric

import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64

import androidx.annotation.RequiresApi
import androidx.biometric.BiometricPrompt
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger

import io.reactivex.Single

import java.nio.charset.Charset
import java.util.concurrent.Executor

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

import java.security.KeyStore

/**
 * Every UI and fingerprint-manager call goes through context.activity. The prompt methods do
 * nothing when it is null, but the support checks and the lazy messages use !! and throw if it is
 * null when they are first read.
 */
class Biometric(
    val context: ActivityWrapper
) : BiometricContract.Biometric {

    /**
     * Resolved once, on first read, from the activity present at that moment; later reads reuse
     * that string.
     */
    val biometricErrorMessage by lazy {
        context.activity!!.getString(R.string.labels_core_biometric_error)
    }

    /**
     * Becomes the message of NegativeButtonError when the user dismisses the prompt or presses its
     * negative button.
     */
    val biometricCancelMessage by lazy {
        context.activity!!.getString(R.string.labels_core_biometric_cancel_message)
    }

    companion object{
        /**
         * Both the encrypt and decrypt paths use this single alias, so text produced by encryption
         * decrypts only while this same keystore entry remains; making a new key under it leaves
         * earlier text undecryptable.
         */
        private const val BIOMETRIC_PASSWORD_KEY = "OMV_BIOMETRIC_PASSWORD_KEY"
    }

    /**
     * Authenticates with no CryptoObject. successScan runs on success, while errors and failed
     * attempts have empty handlers, so the caller hears back only when a scan succeeds.
     */
    override fun showPrompt(userName: String, successScan: () -> Unit) {
        context.activity?.let {
            // The prompt dispatches its callbacks through this executor, which is built from the
            // main looper.
            val executor: Executor = UIThreadExecutor(Looper.getMainLooper())
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(it.getString(R.string.labels_cma_core_action_login))
                .setSubtitle(userName)
                .setNegativeButtonText(it.getString(R.string.labels_cma_core_action_cancel))
                .build()

            BiometricPrompt(context.activity!!, executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {}

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        successScan()
                    }

                    override fun onAuthenticationFailed() {}
                }
            ).authenticate(promptInfo)
        }
    }

    /**
     * Returns false below API 23 without touching the activity; otherwise it is true only when
     * hardware is present, the API check passes and at least one fingerprint is enrolled, and the
     * && chain stops at the first false.
     */
    override fun doSupportBiometric(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false
        }

        return hasHardwareSupport() && hasSdkSupport() && isFingerprintAvailable()
    }

    private fun isFingerprintAvailable(): Boolean {
        return FingerprintManagerCompat.from(context.activity!!).hasEnrolledFingerprints()
    }

    private fun hasSdkSupport(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * On API 24 and above it asks the package manager for FEATURE_FINGERPRINT, treating a null
     * package manager as no hardware; on API 23 it asks FingerprintManagerCompat whether hardware
     * is detected.
     */
    private fun hasHardwareSupport(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.activity!!.packageManager?.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                ?: false
        } else {
            FingerprintManagerCompat.from(context.activity!!).isHardwareDetected
        }
    }

    /**
     * The password is encrypted only inside onAuthenticationSucceeded, using the cipher the prompt
     * hands back. Because the key requires user authentication, the cipher built below cannot
     * encrypt anything until the scan succeeds.
     */
    override fun showPromptForEncryptPassword(
        userName: String,
        userPassword: String
    ): Single<String> {
        return Single.create { emitter ->
            try {
                // An existing key is reused so that earlier encrypted passwords stay decryptable;
                // a key is created only on first use or after its entry is gone.
                generateSecretKeyIfNeeded(BIOMETRIC_PASSWORD_KEY)

                if (context.activity != null) {
                    val executor: Executor = UIThreadExecutor(Looper.getMainLooper())
                    val promptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(context.activity!!.getString(R.string.labels_core_common_login))
                        .setSubtitle(userName)
                        .setNegativeButtonText(context.activity!!.getString(R.string.labels_core_biometric_cancelButton))
                        .build()

                    val biometricPrompt = BiometricPrompt(context.activity!!, executor,
                        object : BiometricPrompt.AuthenticationCallback() {
                            override fun onAuthenticationError(
                                errorCode: Int,
                                errString: CharSequence
                            ) {
                                // The negative button and a user cancel are kept apart from real
                                // failures so that the caller can tell them apart. The isDisposed
                                // check stops emission to a subscriber that has already gone.
                                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
                                    if (!emitter.isDisposed) {
                                        emitter.onError(
                                            BiometricContract.NegativeButtonError(
                                                biometricCancelMessage
                                            )
                                        )
                                    }
                                } else {
                                    ClmLogger.log("showPromptForEncryptPassword error: $errString")
                                    if (!emitter.isDisposed) {
                                        emitter.onError(BiometricContract.BiometricError(biometricErrorMessage))
                                    }
                                }
                            }

                            override fun onAuthenticationSucceeded(
                                result: BiometricPrompt.AuthenticationResult
                            ) {

                                // This is the cipher passed in below, now unlocked by the scan.
                                // The keystore picks a fresh random IV when a CBC key is
                                // initialised for encryption, which is why the IV is stored with
                                // the ciphertext. The password bytes use the platform default
                                // charset.
                                val encryptedInfoAsBytes = result.cryptoObject?.cipher?.doFinal(
                                    userPassword.toByteArray(Charset.defaultCharset())
                                )

                                // Result format: "<Base64 ciphertext>,<Base64 IV>"
                                if (!emitter.isDisposed) {
                                    emitter.onSuccess(
                                        "${Base64.encodeToString(
                                            encryptedInfoAsBytes,
                                            Base64.DEFAULT
                                        )},${Base64.encodeToString(
                                            result.cryptoObject?.cipher?.iv,
                                            Base64.DEFAULT
                                        )}"
                                    )
                                }
                            }

                            override fun onAuthenticationFailed() {}
                        }
                    )

                    // The cipher must be initialised before authenticate, because the prompt takes
                    // a ready cipher inside its CryptoObject.
                    val cipher = getCipher().apply {
                        try {
                            init(Cipher.ENCRYPT_MODE, getSecretKey(BIOMETRIC_PASSWORD_KEY))
                        } catch (e: KeyPermanentlyInvalidatedException) {
                            // A fingerprint enrolled since the key was made invalidated it; a new
                            // key takes its place, so biometric log-in can be turned on again.
                            generateSecretKey(BIOMETRIC_PASSWORD_KEY)
                            // If this second init also throws, the exception reaches the outer
                            // catch and the Single ends with BiometricError.
                            init(Cipher.ENCRYPT_MODE, getSecretKey(BIOMETRIC_PASSWORD_KEY))
                        }
                    }

                    // This call only shows the prompt; the Single finishes later from one of the
                    // callbacks above.
                    biometricPrompt.authenticate(
                        promptInfo,
                        BiometricPrompt.CryptoObject(cipher)
                    )
                }
            } catch (e: Exception) {
                // Any exception raised before the prompt shows, from key creation, key lookup or
                // cipher init, is logged and rethrown as BiometricError. Single.create delivers a
                // throw from its body to the subscriber as onError.
                ClmLogger.log("showPromptForEncryptPassword: $e")
                throw BiometricContract.BiometricError(biometricErrorMessage)
            }
        }
    }

    /**
     * Expects encryptedPassword in the format written by showPromptForEncryptPassword. Unlike the
     * encrypt path, it never creates a key: a missing or invalidated key fails at cipher init and
     * ends as BiometricError through the outer catch.
     */
    override fun showPromptForDecryptPassword(
        userName: String,
        encryptedPassword: String
    ): Single<String> {
        return Single.create { emitter ->
            try {
                if (context.activity != null) {
                    val executor: Executor = UIThreadExecutor(Looper.getMainLooper())
                    val promptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(context.activity!!.getString(R.string.labels_core_common_login))
                        .setSubtitle(userName)
                        .setNegativeButtonText(context.activity!!.getString(R.string.labels_core_biometric_cancelButton))
                        .build()

                    val biometricPrompt = BiometricPrompt(context.activity!!, executor,
                        object : BiometricPrompt.AuthenticationCallback() {
                            override fun onAuthenticationError(
                                errorCode: Int,
                                errString: CharSequence
                            ) {
                                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
                                    if (!emitter.isDisposed) {
                                        emitter.onError(
                                            BiometricContract.NegativeButtonError(
                                                biometricCancelMessage
                                            )
                                        )
                                    }
                                } else {
                                    ClmLogger.log("showPromptForDecryptPassword error: $errString")
                                    if (!emitter.isDisposed) {
                                        emitter.onError(BiometricContract.BiometricError(biometricErrorMessage))
                                    }
                                }
                            }

                            override fun onAuthenticationSucceeded(
                                result: BiometricPrompt.AuthenticationResult
                            ) {
                                // Part 0 is the ciphertext. A comma never occurs in Base64, so
                                // splitting on it is unambiguous. Line breaks added by
                                // Base64.DEFAULT are ignored on decode. A ciphertext that doesn't
                                // match the key (the key was made again since) ends as
                                // BiometricError, as other failures here do.
                                val decoded = try {
                                    // The IV was already applied when the cipher was set up, so
                                    // only the ciphertext part goes to doFinal. Any exception from
                                    // decoding or from doFinal is caught below.
                                    result.cryptoObject?.cipher?.doFinal(
                                        Base64.decode(
                                            encryptedPassword.split(",")[0],
                                            Base64.DEFAULT
                                        )
                                    )
                                } catch (e: Exception) {
                                    ClmLogger.log("showPromptForDecryptPassword: $e")
                                    if (!emitter.isDisposed) {
                                        emitter.onError(BiometricContract.BiometricError(biometricErrorMessage))
                                    }
                                    // Leaves onAuthenticationSucceeded only, so no success follows
                                    // the error just emitted.
                                    return
                                }

                                // String(decoded) uses the platform default charset, the same one
                                // the encrypt path used to turn the password into bytes. When the
                                // result carries no cipher, decoded is null and nothing is
                                // emitted.
                                if (!emitter.isDisposed && decoded != null) {
                                    emitter.onSuccess(String(decoded))
                                }
                            }

                            override fun onAuthenticationFailed() {}
                        }
                    )

                    // Part 1 is the IV. For example, "AbC=,XyZ=" yields ciphertext "AbC=" and IV
                    // "XyZ=". Text with no comma makes index 1 throw, and the outer catch turns
                    // that into BiometricError before any prompt shows.
                    val encryptedInfoAsBytes =
                        Base64.decode(encryptedPassword.split(",")[1], Base64.DEFAULT)
                    // CBC decryption needs the IV that was used to encrypt, so the stored IV is
                    // passed in as an IvParameterSpec.
                    val cipher = getCipher().apply {
                        init(
                            Cipher.DECRYPT_MODE, getSecretKey(BIOMETRIC_PASSWORD_KEY), IvParameterSpec(encryptedInfoAsBytes)
                        ) }

                    biometricPrompt.authenticate(
                        promptInfo,
                        BiometricPrompt.CryptoObject(cipher)
                    )
                }
            } catch (e: Exception) {
                ClmLogger.log("showPromptForDecryptPassword: $e")
                throw BiometricContract.BiometricError(biometricErrorMessage)
            }
        }
    }

    /**
     * An existing key is left untouched, since replacing it would make a stored encrypted password
     * undecryptable.
     */
    private fun generateSecretKeyIfNeeded(keyName: String) {
        if (!containsKey(keyName)) {
            generateSecretKey(keyName)
        }
    }

    /**
     * Generating under an alias that already exists replaces the old key, which the
     * invalidated-key recovery in the encrypt path relies on. Below API 23 this does nothing.
     */
    private fun generateSecretKey(keyName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            keyGenerator.init(getKeyGenParameterSpec(keyName))
            keyGenerator.generateKey()
        }
    }

    /**
     * Describes an AES key for both encryption and decryption, in CBC mode with PKCS7 padding,
     * usable only after user authentication. getCipher must request the same mode and padding, or
     * cipher init fails.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun getKeyGenParameterSpec(keyName: String): KeyGenParameterSpec {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            throw BiometricContract.UnsupportedSdkVersionException()
        }

        val purpose = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT

        val builder = KeyGenParameterSpec.Builder(keyName, purpose)
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setUserAuthenticationRequired(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Enrolling a new fingerprint invalidates the key, so a stored password can't be
            // decrypted with a fingerprint added later.
            builder.setInvalidatedByBiometricEnrollment(true)
        }

        // On API 28 and above, the key can also be used only while the device is unlocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setUnlockedDeviceRequired(true)
        }

        return builder.build()
    }

    private fun containsKey(keyName: String): Boolean {
        return with(KeyStore.getInstance("AndroidKeyStore")) {
            // A KeyStore instance must be loaded before it is queried; AndroidKeyStore takes a
            // null parameter here.
            load(null)
            isKeyEntry(keyName)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun getCipher(): Cipher {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            throw BiometricContract.UnsupportedSdkVersionException()
        }

        // Built from the same constants as the key spec, which gives the transformation
        // AES/CBC/PKCS7Padding.
        return Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}")
    }

    private fun getSecretKey(keyName: String): SecretKey {
        return with(KeyStore.getInstance("AndroidKeyStore")) {
            load(null)
            // getKey returns null when the alias is absent, and the cast then throws. The callers'
            // outer catch turns that into BiometricError.
            getKey(keyName, null) as SecretKey
        }
    }

}
