/*
 * Read-only contract for a dictionary entry with an optional domain and an integer order, plus
 * shared string constants.
 */
package com.talronor.clm.mobileapp.core.data.model

interface Dictionary {
    val id: String?
    val code: String
    val value: String
    val imageId: String?
    val domain: String?
    val order: Int

    /**
     * The lowercase constants repeat the interface's property names code, domain, order and id;
     * the uppercase ones are separate keys.
     */
    companion object {
        const val CODE = "code"
        const val DOMAIN_FIELD_NAME = "domain"
        const val ORDER_FIELD_NAME = "order"
        const val LANGUAGE_NAME = "LANGUAGE_NAME"
        const val LANGUAGE_CODE = "LANGUAGE_CODE"
        const val COUNTRIES = "COUNTRIES"
        const val LANGUAGES = "LANGUAGES"
        const val GENDERS = "GENDERS"
        const val COMMUNICATION_CHANNELS = "COMMUNICATION_CHANNELS"
        const val SOCIAL_CHANNELS = "SOCIAL_CHANNELS"
        const val POINT_TYPES = "POINT_TYPES"
        const val DEFAULT_LANGUAGE = "DEFAULT_LANGUAGE"
        const val PRICE_PLAN_PAYMENT_VARIANTS = "PRICE_PLAN_PAYMENT_VARIANTS"
        const val ID = "id"
    }
}
