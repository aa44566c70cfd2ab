/*
 * Defines a personal offer with required start and end dates, parameters and a partner; offerId
 * and the products list can be reassigned.
 */
package com.talronor.clm.mobileapp.offer.data.model

import com.talronor.clm.mobileapp.core.data.model.Parameter

import java.util.Date

interface PersonalOffer {

    val id : Long
    val name : String
    val startDate : Date
    val endDate : Date
    var offerId: String?
    val parameters: List<Parameter>
    val partner : String
    var products : List<OfferProduct>

    companion object {
        const val FIELD_START_DATE = "startDate"
        const val FIELD_END_DATE = "endDate"
    }
}
