/*
 * Runs Facebook login, logout and profile fetch behind the SocialDelegate contract. login
 * registers this object with the Facebook LoginManager and with the callbacks handler, then starts
 * the login flow. activityResult hands activity results to the CallbackManager, which delivers the
 * outcome to onSuccess, onCancel or onError. Each of these passes the result to the stored
 * callback and then unregisters. fetchProfile needs a current, unexpired access token and asks the
 * Graph "me" endpoint for name and email.
 */
package com.talronor.clm.mobileapp.social_facebook

import android.content.Intent
import android.os.Bundle
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.social.SocialContract
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

/**
 * Implementation of facebook login
 */
open class FacebookSocialDelegate(
    private val clmCallbacksHandler: Architecture.CLMCallbacksHandler,
    private val activityWrapper: ActivityWrapper
) : FacebookCallback<LoginResult>,
    Architecture.CLMCallback,
    SocialContract.SocialDelegate {
    
    /**
     * Set only from login until the first of onSuccess, onCancel or onError; while null, login
     * results are dropped.
     */
    private var loginCallback: SocialContract.SocialCallback<SocialContract.SocialLoginResult>? = null
    private var callbackManager: CallbackManager? = CallbackManager.Factory.create()

    override fun login(callback: SocialContract.SocialCallback<SocialContract.SocialLoginResult>) {
        LoginManager.getInstance().registerCallback(callbackManager, this)
        loginCallback = callback
        // Undone in onLoginProcessTerminated once one of the three outcomes arrives.
        clmCallbacksHandler.addCallback(this)
        
        // With no activity, no login flow starts, and the callback stays registered without ever
        // getting a result.
        activityWrapper.activity?.let {
            LoginManager.getInstance().logInWithReadPermissions(it, getFacebookLoginPermissions())
        }
    }

    override fun logOut(callback: SocialContract.SocialCallback<Unit>) {
        LoginManager.getInstance().logOut()
        callback.onSuccess(Unit)
    }

    override fun getTypeTag(): String {
        return DOMAIN
    }

    override fun fetchProfile(callback: SocialContract.SocialCallback<SocialContract.SocialProfile>) {
        val accessToken = getActiveAccessToken()
        if (accessToken == null) {
            callback.onError(SocialContract.SocialProfileFetchError())
            return
        }

        val request = GraphRequest.newMeRequest(accessToken) { response, graphResponse ->
            if (graphResponse?.error == null) {
                val firstName = response?.getString(FIELD_FIRST_NAME) ?: ""
                val lastName = response?.getString(FIELD_LAST_NAME) ?: ""
                val email = if (response?.has(FIELD_EMAIL) == true) response.getString(FIELD_EMAIL) else null
                callback.onSuccess(
                    SocialContract.SocialProfile(
                        firstName,
                        lastName,
                        email,
                        null,
                        createSocialLoginResult(accessToken!!)
                    )
                )
            } else {
                callback.onError(graphResponse?.error?.exception!!)
            }
        }
        val parameters = Bundle()
        // Joins the names with commas, giving "first_name,last_name,email" as the value of the
        // Graph fields parameter.
        val fields = listOf(FIELD_FIRST_NAME, FIELD_LAST_NAME, FIELD_EMAIL).reduce { acc, field -> "$acc,$field" }
        parameters.putString(FIELD_KEY, fields)
        request.parameters = parameters
        request.executeAsync()
    }

    override fun onSuccess(result: LoginResult) {
        ClmLogger.log("Facebook delegate login success")
        loginCallback?.onSuccess(createSocialLoginResult(result.accessToken))
        onLoginProcessTerminated()
    }

    override fun onCancel() {
        loginCallback?.onCancel()
        onLoginProcessTerminated()
    }

    override fun onError(error: FacebookException) {
        loginCallback?.onError(error)
        onLoginProcessTerminated()
    }

    /**
     * Without this forwarding the CallbackManager never dispatches the login outcome, so
     * loginCallback is never answered.
     */
    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    protected fun getFacebookLoginPermissions(): List<String> {
        return listOf(PERMISSION_PUBLIC_PROFILE, PERMISSION_EMAIL)
    }

    /**
     * Shared ending of all three login outcomes, so a later result reaches no stale callback.
     */
    private fun onLoginProcessTerminated() {
        loginCallback = null
        clmCallbacksHandler.removeCallback(this)
    }
    
    private fun createSocialLoginResult(accessToken: AccessToken): SocialContract.SocialLoginResult {
        return SocialContract.SocialLoginResult(accessToken.userId, accessToken.token, getTypeTag())
    }
    
    private fun getActiveAccessToken(): AccessToken? {
        val token = AccessToken.getCurrentAccessToken()
        // An expired token counts as no token, so fetchProfile reports SocialProfileFetchError
        // without calling the Graph API.
        return if (token == null || token.isExpired) null else token
    }

    companion object {
        /**
         * Also used as the Kodein binding tag and as the type tag placed in every login result.
         */
        val DOMAIN = "F"

        val PERMISSION_PUBLIC_PROFILE = "public_profile"
        val PERMISSION_EMAIL = "email"
        
        val FIELD_KEY = "fields"
        val FIELD_FIRST_NAME = "first_name"
        val FIELD_LAST_NAME = "last_name"
        val FIELD_EMAIL = "email"
        val FIELD_BIRTHDAY = "birthday"
    }
}
