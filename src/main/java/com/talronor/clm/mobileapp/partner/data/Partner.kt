package com.talronor.clm.mobileapp.partner.data

/**
 * A partner of the loyalty program (GET partners); PartnerImpl is its stored form.
 */
interface Partner {
    val code: String
    val logoSflId: String
    val name: String
    val status: String
    val statusName: String
    val type: String
    val typeName: String

    /** Image id of the partner's logo, or null without images. */
    fun imageCode(): String?

    /** Number of offers shown beside the partner. */
    fun counter(): Int
}
