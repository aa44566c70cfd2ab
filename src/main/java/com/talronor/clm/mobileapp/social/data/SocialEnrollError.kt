/*
 * Extends ApiError with an extra map of social registration form data. Every other error field is
 * passed unchanged to the ApiError constructor.
 */
package com.talronor.clm.mobileapp.social.data

import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.data.model.error.Violation

class SocialEnrollError(
    error: String?,
    val errorSocialRegistrationForm: Map<String, Any>?,
    message: String?,
    path: String?,
    requestToken: String?,
    status: Int?,
    timestamp: String?,
    violations: List<Violation>?,
    businessError: String?
) : ApiError(
    error,
    message,
    path,
    requestToken,
    status,
    timestamp,
    violations,
    businessError
) {
    companion object {
        /**
         * Compile-time constant holding the incomplete-social-data error code string, so it can be
         * used in when branches and annotations.
         */
        const val INCOMPLETE_SOCIAL_DATA_ERROR = "INCOMPLETE_SOCIAL_DATA"
    }
}
