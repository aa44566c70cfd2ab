// Stand-in for Firebase Auth (not served by the registry): a sign-in service that is not rebuilt. It behaves as on a
// phone without it: no flow is ever pending, and a provider sign-in fails at once. Only the members the app calls.
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {

    val pendingAuthResult: Task<AuthResult>? = null

    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> =
        Tasks.forException(IllegalStateException("Sign-in with ${provider.providerId} is not available on this device"))

    fun signOut() {}

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class OAuthProvider private constructor(val providerId: String) {

    class Builder internal constructor(private val providerId: String) {
        fun build() = OAuthProvider(providerId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String) = Builder(providerId)
    }
}

interface AuthResult {
    val credential: AuthCredential?
    val user: FirebaseUser?
}

open class AuthCredential(val provider: String)

class OAuthCredential(provider: String, val accessToken: String, val secret: String?) : AuthCredential(provider)

interface FirebaseUser {
    val displayName: String?
    val email: String?
}
