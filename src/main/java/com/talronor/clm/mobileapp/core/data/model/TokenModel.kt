/*
 * Carries access and refresh tokens, empty by default, plus an optional program id.
 */
package com.talronor.clm.mobileapp.core.data.model

data class TokenModel(
    val token: String = "",
    val programId: String? = null,
    val refreshToken: String = ""
)
