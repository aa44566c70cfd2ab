/*
 * Defines a parameter as a code and value pair, and its companion holds the names of known
 * parameter codes.
 */
package com.talronor.clm.mobileapp.core.data.model

interface Parameter {
    var code: String
    val value: String

    /**
     * These are plain vals rather than const, so Java callers read them through companion getters.
     */
    companion object {
        val USER_LOGIN_AS_EMAIL = "USER_LOGIN_AS_EMAIL"
        val EMAIL_PATTERN = "EMAIL_PATTERN"
        val CUSTOMER_AUTH_VIA_EMAIL = "CUSTOMER_AUTH_VIA_EMAIL"
        val CUSTOMER_AUTH_VIA_PHONE_NUMBER = "CUSTOMER_AUTH_VIA_PHONE_NUMBER"
        val CUSTOMER_AUTH_VIA_IDENTIFIERS = "CUSTOMER_AUTH_VIA_IDENTIFIERS"
        val CUSTOMER_AUTH_VIA_LOGIN = "CUSTOMER_AUTH_VIA_LOGIN"
        val DEFAULT_CURRENCY_SYMBOL = "DEFAULT_CURRENCY_SYMBOL"
        val DEFAULT_CURRENCY = "DEFAULT_CURRENCY"
    }
}
