/*
 * Identifiers for a password reset request; each is optional and defaults to null.
 */
package com.talronor.clm.mobileapp.login.data

data class ResetPasswordData(
        val email: String? = null,
        val login: String? = null,
        val phoneNumber: String? = null
)
