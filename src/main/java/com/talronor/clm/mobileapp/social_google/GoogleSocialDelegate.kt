/*
 * Signs users in with Google Sign-In and reports the outcome through the shared social callback
 * contract. When an activity is available, construction builds a sign-in client that asks for an
 * ID token, email and profile. login stores the caller's callback, registers this object with the
 * callbacks handler so activity results reach it, and launches the sign-in screen. activityResult
 * passes the matching result to handleSignInResult, which reports once and then clears the
 * callback and unregisters. fetchProfile needs no UI and reads the last signed-in account.
 */
package com.talronor.clm.mobileapp.social_google

import android.content.Intent

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.social.SocialContract
import com.talronor.clm.mobileapp.social.SocialContract.SocialCallback
import com.talronor.clm.mobileapp.social.SocialContract.SocialLoginResult
import com.talronor.clm.mobileapp.social.SocialContract.SocialProfile
import com.talronor.clm.mobileapp.social.SocialContract.SocialProfileFetchError
import com.example.sebo.social_google.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.tasks.Task

open class GoogleSocialDelegate(
    private val clmCallbacksHandler: Architecture.CLMCallbacksHandler,
    private val activityWrapper: ActivityWrapper
) : SocialContract.SocialDelegate, Architecture.CLMCallback {

    /**
     * Holds the login caller between login and handleSignInResult; it is null otherwise, so the
     * safe calls drop any result that arrives late.
     */
    private var callback: SocialCallback<SocialLoginResult>? = null
    /**
     * Stays null if no activity was available when init ran.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null

    /**
     * Recomputed on every read: null when there is no activity, no signed-in account, or the
     * account has expired.
     */
    protected val activeUserAccount: GoogleSignInAccount?
        get() = activityWrapper.activity?.applicationContext?.let {
            GoogleSignIn.getLastSignedInAccount(it)
        }?.run { this.takeIf { !it.isExpired } }

    companion object {
        /**
         * Request code that login starts the sign-in activity with, and that activityResult
         * matches to pick out its result.
         */
        const val SIGN_IN_CODE = 0x202
        /**
         * Serves both as getTypeTag and as the binding name in GoogleSocialDependency.
         */
        const val DOMAIN = "A"
    }

    /**
     * requestIdToken with the server client id makes the returned account carry an ID token for
     * that backend, which buildSocialLoginResult passes on.
     */
    init {
        activityWrapper.activity?.let { activity ->
            val serverClientId = activity.getString(R.string.google_server_client_id)

            val gso =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(serverClientId)
                    .requestEmail()
                    .requestProfile()
                    .build()
            mGoogleSignInClient =
                GoogleSignIn.getClient(activity.applicationContext, gso)
        }
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.activityResult(requestCode, resultCode, data)

        // Results with other request codes belong to other registered callbacks and are ignored
        // here.
        if (requestCode == SIGN_IN_CODE) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    override fun onNewIntent(intent: Intent): Boolean {
        return super.onNewIntent(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun getTypeTag() = DOMAIN

    override fun login(callback: SocialCallback<SocialLoginResult>) {
        this.callback = callback

        // This registration is what routes activityResult to this delegate; handleSignInResult
        // removes it in its finally block.
        clmCallbacksHandler.addCallback(this)

        val signInIntent = mGoogleSignInClient?.signInIntent
        activityWrapper.activity?.startActivityForResult(signInIntent, SIGN_IN_CODE)
    }

    /**
     * The caller gets onSuccess whether signOut succeeds or fails; if the client is null, nothing
     * is called.
     */
    override fun logOut(callback: SocialContract.SocialCallback<Unit>) {
        mGoogleSignInClient?.signOut()?.addOnSuccessListener {
            callback.onSuccess(Unit)
        }?.addOnFailureListener {
            callback.onSuccess(Unit)
        }
    }

    override fun fetchProfile(callback: SocialCallback<SocialProfile>) {
        // Never shows UI; succeeds only with a cached account that has not expired.
        activeUserAccount.let {
            if (it != null) {
                callback.onSuccess(it.buildSocialProfileResult())
            } else {
                callback.onError(SocialProfileFetchError())
            }
        }
    }

    /**
     * getResult rethrows the task's ApiException. A cancelled status maps to onCancel and any
     * other status maps to onError. The finally block clears the callback and unregisters on every
     * path, so a repeated result cannot reach an old caller.
     */
    protected fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account =
                completedTask.getResult(com.google.android.gms.common.api.ApiException::class.java)
            if (account != null) {
                ClmLogger.log("Google signIn result")
                this.callback?.onSuccess(account.buildSocialLoginResult())
            } else {
                this.callback?.onError(SocialProfileFetchError())
            }

        } catch (e: com.google.android.gms.common.api.ApiException) {
            when (e.statusCode) {
                GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                    this.callback?.onCancel()
                }
                else -> {
                    this.callback?.onError(e)
                }
            }
        } finally {
            this.callback = null
            clmCallbacksHandler.removeCallback(this)
        }
    }

    /**
     * A missing id or ID token becomes an empty string, and the type tag marks the result as
     * coming from this delegate.
     */
    private fun GoogleSignInAccount.buildSocialLoginResult() =
        SocialLoginResult(this.id ?: "", this.idToken ?: "", getTypeTag())

    /**
     * A missing given or family name becomes an empty string, while email is passed through and
     * may be null.
     */
    private fun GoogleSignInAccount.buildSocialProfileResult() =
        SocialProfile(
            this.givenName ?: "", this.familyName ?: "",
            this.email, socialLoginResult = this.buildSocialLoginResult()
        )
}
