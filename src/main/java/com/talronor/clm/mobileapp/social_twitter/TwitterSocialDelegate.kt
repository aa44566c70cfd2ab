/*
 * Signs users in to Twitter through Firebase Auth's OAuth provider flow and maps the result into
 * the shared social contract. login stores the callback and registers with the callbacks handler.
 * It then either attaches to a Firebase sign-in that is already pending or launches a new provider
 * sign-in. fetchProfile makes the same choice but sends a profile to the callback it was given.
 * Results arrive through Task listeners, not through activityResult, which only forwards to the
 * default.
 */
package com.talronor.clm.mobileapp.social_twitter

import android.content.Intent

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.social.SocialContract
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthCredential
import com.google.firebase.auth.OAuthProvider

class TwitterSocialDelegate(
    val clmCallbacksHandler: Architecture.CLMCallbacksHandler,
    val activityWrapper: ActivityWrapper
) :
    Architecture.CLMCallback, SocialContract.SocialDelegate {
    private var callback: SocialContract.SocialCallback<SocialContract.SocialLoginResult>? = null
    /**
     * Default FirebaseAuth instance, fetched once at construction.
     */
    private var firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()

    companion object {
        const val DOMAIN = "T"
        // Provider id handed to OAuthProvider in both the login and profile flows.
        const val DOMAIN_URL = "twitter.com"
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.activityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent): Boolean {
        return super.onNewIntent(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }



    /**
     * With no activity available nothing is launched, so the stored callback is never invoked.
     * Otherwise Firebase shows its own sign-in UI and a successful result is converted into a
     * login result.
     */
    private fun startLogin() {

        activityWrapper.activity?.let { activity ->
            firebaseAuth.startActivityForSignInWithProvider(
                activity,
                OAuthProvider.newBuilder(DOMAIN_URL).build()
            ).addOnSuccessListener { authResult ->
                callback?.onSuccess(authResult.buildSocialLoginResult())
            }.addOnFailureListener { e ->
                ClmLogger.log("$e")
                callback?.onError(e)
            }
        }

    }

    override fun login(callback: SocialContract.SocialCallback<SocialContract.SocialLoginResult>) {
        this.callback = callback
        // Registers with the callbacks handler before any flow starts.
        clmCallbacksHandler.addCallback(this)
        checkPendingStatus()
    }

    // A sign-in flow may already be running; reuse its result instead of starting a new one.
    private fun checkPendingStatus() {
        val pendingResultTask = firebaseAuth.pendingAuthResult
        if (pendingResultTask != null) {
            // Listeners attach to the existing task, so its result goes to whichever callback is
            // stored when the task completes.
            pendingResultTask.addOnSuccessListener { authResult ->
                callback?.onSuccess(authResult.buildSocialLoginResult())
            }
                .addOnFailureListener {
                    ClmLogger.log(it.message + " TwitterSocialDelegate")
                    callback?.onError(it)
                }
        } else {
            startLogin()
        }
    }

    override fun logOut(callback: SocialContract.SocialCallback<Unit>) {
        // Signs out locally and reports success at once, with no failure path.
        firebaseAuth.signOut()
        callback.onSuccess(Unit)
    }

    override fun fetchProfile(callback: SocialContract.SocialCallback<SocialContract.SocialProfile>) {
        authorizeAndGetUserData(callback)
    }

    /**
     * Makes the same pending-or-new choice as checkPendingStatus, but reports to the given profile
     * callback instead of the stored login callback.
     */
    private fun authorizeAndGetUserData(callback: SocialContract.SocialCallback<SocialContract.SocialProfile>) {
        val pendingResultTask = firebaseAuth.pendingAuthResult
        if (pendingResultTask != null) {
            pendingResultTask.addOnSuccessListener { authResult ->
                callback.onSuccess(authResult.buildSocialProfile())
            }
                .addOnFailureListener {
                    ClmLogger.log(it.message + " TwitterSocialDelegate")
                    callback.onError(it)

                }
        } else {
            getUserData(callback)
        }
    }

    /**
     * Starts a full provider sign-in just to read the profile; with no activity the callback is
     * never called.
     */
    private fun getUserData(callback: SocialContract.SocialCallback<SocialContract.SocialProfile>) {
        activityWrapper.activity?.let { activity ->
            firebaseAuth.startActivityForSignInWithProvider(
                activity,
                OAuthProvider.newBuilder(DOMAIN_URL).build()
            ).addOnSuccessListener { authResult ->
                callback.onSuccess(authResult.buildSocialProfile())
            }.addOnFailureListener { e ->
                ClmLogger.log("$e")
                callback.onError(e)
            }
        }

    }

    override fun getTypeTag() = DOMAIN

    /**
     * Reads the OAuth access token and secret from the credential; the user id is always an empty
     * string here.
     */
    private fun AuthResult?.buildSocialLoginResult(): SocialContract.SocialLoginResult {
        val credential = this?.credential as OAuthCredential
        val userId = ""
        val accessToken = credential.accessToken
        val secret = credential.secret
        return SocialContract.SocialLoginResult(
            userId,
            accessToken,
            getTypeTag(),
            secret
        )
    }



    /**
     * Only displayName fills firstName, lastName is always empty, and email may be null.
     */
    private fun AuthResult?.buildSocialProfile() =
        SocialContract.SocialProfile(
            firstName = this?.user?.displayName ?: "",
            lastName = "",
            email = this?.user?.email,
            socialLoginResult = this.buildSocialLoginResult()
        )
}
