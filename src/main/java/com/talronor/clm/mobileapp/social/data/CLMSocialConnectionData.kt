package com.talronor.clm.mobileapp.social.data

/**
 * The body of a social connect or disconnect request.
 */
interface CLMSocialConnectionData {
    val token: String?
    val channel: String
}
