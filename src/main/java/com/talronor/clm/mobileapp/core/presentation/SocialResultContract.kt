/*
 * Defines the result types that social login and enrollment flows report, plus string keys for
 * each provider and action. Both sealed families extend SuccessResult, so they travel the same
 * path as other successful results. Enrollment either succeeds outright or returns the
 * registration form that still needs filling.
 */
package com.talronor.clm.mobileapp.core.presentation

interface SocialResultContract {
    sealed class SocialEnrollResult : SuccessResult() {
        object SocialEnrollSuccess : SocialEnrollResult()

        /**
         * Enrollment that needs more data carries the registration form as a raw JSON string.
         */
        class SocialEnrollIncompleteData(
                val registrationFormJson: String
        ) : SocialEnrollResult()
    }

    sealed class SocialLoginResult : SuccessResult() {
        object SocialLoginSuccess : SocialLoginResult()
    }

    companion object {

        /**
         * Keys follow a provider-plus-action pattern, one set each for login, enroll, connect and
         * disconnect.
         */
        const val FACEBOOK_LOGIN = "facebookLogin"
        const val GOOGLE_LOGIN = "googleLogin"
        const val APPLE_LOGIN = "appleLogin"
        const val TWITTER_LOGIN = "twitterLogin"


        const val FACEBOOK_ENROLL = "facebookEnroll"
        const val GOOGLE_ENROLL = "googleEnroll"
        const val APPLE_ENROLL = "appleEnroll"
        const val TWITTER_ENROLL = "twitterEnroll"


        const val GOOGLE_CONNECT = "googleConnect"
        const val APPLE_CONNECT = "appleConnect"
        const val FACEBOOK_CONNECT = "facebookConnect"
        const val TWITTER_CONNECT = "twitterConnect"


        const val GOOGLE_DISCONNECT = "googleDisconnect"
        const val APPLE_DISCONNECT = "appleDisconnect"
        const val FACEBOOK_DISCONNECT = "facebookDisconnect"
        const val TWITTER_DISCONNECT = "twitterDisconnect"

        /**
         * Single-letter provider codes, kept separate from the action keys above.
         */
        const val GOOGLE_DOMAIN = "A"
        const val APPLE_DOMAIN = "S"
        const val FACEBOOK_DOMAIN = "F"
        const val TWITTER_DOMAIN = "T"

        const val ALL_SOCIAL = "allSocial"
    }
}
