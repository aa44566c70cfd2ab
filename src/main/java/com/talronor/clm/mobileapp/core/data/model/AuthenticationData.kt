/*
 * Declares the tokens that an authentication result provides, with an optional token model.
 */
package com.talronor.clm.mobileapp.core.data.model

interface AuthenticationData {
    val tokenModel: TokenModel?
    val access_token: String
    val refresh_token: String
    val token_type: String
}
