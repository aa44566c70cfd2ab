/*
 * Declares the partner and partner-attribute interfaces that the stored partner models implement.
 */
package com.talronor.clm.mobile.enterprise.omv.partner.data.model

import com.talronor.clm.mobileapp.core.data.model.Attribute

interface OmvPartnerDataContract {

    /**
     * Adds no members; it only ties partner attributes to Attribute.
     */
    interface OmvPartnerAttribute : Attribute

    interface OmvPartner {
        val code: String
        val name: String
        val status: String
        val statusName: String
        val type: String
        val typeName: String
        val logoSflId: Long
    }
}
