/*
 * Carries a reset token with a new password and its confirmation, all defaulting to empty.
 */
package com.talronor.clm.mobileapp.member.data.model

data class ChangeResetPassword(
    val token: String = "",
    val newPassword: String = "",
    val confirmPassword: String = ""
)
