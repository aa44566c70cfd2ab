package com.talronor.clm.mobileapp.social.data

/**
 * The body of a social enrollment request.
 */
interface ClmSocialEnrollmentData {
    val token: String
    val socialChannel: String
}
