/*
 * Request body holding the current and the new password, both defaulting to empty.
 */
package com.talronor.clm.mobileapp.member.data.model

data class ChangePassword(
    val oldPassword: String = "",
    val newPassword: String = ""
)
