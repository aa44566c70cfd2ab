package com.talronor.clm.mobileapp.payments.data.model

/**
 * What the provider asks for before a payment completes: a redirect url or its SDK with the
 * client secret.
 */
interface NextAction {
    val type: String
    val clientSecret: String
    val url: String
}
