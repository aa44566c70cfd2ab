/*
 * Describes a password rule with its message, status and channel, plus the known spellings of the
 * active status.
 */
package com.talronor.clm.mobileapp.core.data.model

interface PasswordPolicy {
    val id: Long
    var rule: String?
    val message: String
    val status: String
    val channel: String

    companion object {
        const val CHANNEL_FIELD_NAME = "channel"
        const val STATUS_ACTIVE = "Active"
        const val STATUS_ACTIVE_CZ = "Aktivní"
        const val STATUS_ACTIVE_RO = "Activ"
        const val STATUS_ACTIVE_SI = "Aktivno"
        const val STATUS_ACTIVE_SK = "Aktívny"
        const val STATUS_ACTIVE_BG = "Активен"
        /**
         * Gathers all six active-status spellings in one list, English first and then the five
         * localized forms.
         */
        val STATUS_ACTIVE_NAMES_LIST = listOf<String>(
            STATUS_ACTIVE,
            STATUS_ACTIVE_CZ,
            STATUS_ACTIVE_RO,
            STATUS_ACTIVE_SI,
            STATUS_ACTIVE_SK,
            STATUS_ACTIVE_BG
        )
    }
}
