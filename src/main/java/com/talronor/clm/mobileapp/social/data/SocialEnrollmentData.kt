/*
 * Request body for social enrollment, with both fields defaulting to empty strings.
 */
package com.talronor.clm.mobileapp.social.data

open class SocialEnrollmentData(
    override val token: String = "",
    override val socialChannel: String = ""
) : ClmSocialEnrollmentData
