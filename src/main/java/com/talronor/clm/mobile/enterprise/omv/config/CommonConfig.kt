/*
 * Holds shared constants: refresh intervals, a timeout, a database version, channel codes and
 * flavor names. Each interval is written as minutes × 60 × 1000, so its value is in milliseconds.
 * The class is open, but all of its members are in the companion object.
 */
package com.talronor.clm.mobile.enterprise.omv.config

open class CommonConfig {

    companion object {
        /**
         * 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes.
         */
        const val STAMP_INTERVAL : Long = 30 * 60 * 1000
        const val REWARD_INTERVAL : Long = 30 * 60 * 1000
        const val OFFER_INTERVAL : Long = 30 * 60 * 1000
        const val PARTNER_INTERVAL : Long = 30 * 60 * 1000
        const val CASE_TYPE_INTERVAL : Long = 60 * 60 * 1000
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day.
         */
        const val LOCATION_INTERVAL : Long = 24 * 60 * 60 * 1000
        const val HELP_INTERVAL : Long = 60 * 60 * 1000
        const val TERMS_AND_CONDITIONS_INTERVAL : Long = 60 * 60 * 1000
        const val PRIVACY_POLICY_INTERVAL : Long = 60 * 60 * 1000
        const val COUPON_INTERVAL : Long = 10 * 60 * 1000
        const val PAYMENT_METHOD_INTERVAL : Long = 10 * 60 * 1000
        const val SURVEY_INTERVAL : Long = 30 * 60 * 1000
        /**
         * 2 × 60 × 1000 = 120,000 ms, so transactions and member details get the shortest interval
         * here.
         */
        const val TRANSACTION_INTERVAL : Long = 2 * 60 * 1000
        const val MEMBER_DETAILS_INTERVAL : Long = 2 * 60 * 1000
        const val CONFIGURATION_INTERVAL : Long = 24 * 60 * 60 * 1000
        const val WELCOME_MESSAGE_INTERVAL : Long = 24 * 60 * 60 * 1000
        /**
         * Unlike the intervals, this value has no × 1000 factor, so it does not share their
         * milliseconds scale.
         */
        const val TIMEOUT : Long = 20L

        const val DB_VERSION = 53L

        const val MOBILE_CHANNEL = "O"
        const val ALL_CHANNEL = ""

        const val FLAVOR_CZ = "omvCz"
        const val FLAVOR_SK = "omvSk"
        const val FLAVOR_RO = "omvRo"
        const val FLAVOR_BG = "omvBg"
        const val FLAVOR_SI = "omvSi"
        const val FLAVOR_AT = "omvAt"
    }

}
