/*
 * Defines the offer contract, with fixed code, status, category, image and partner fields and
 * reassignable dates, partner details and acceptance state. The companion mostly lists property
 * names as strings, plus an active status value and the bounds for advertProbability.
 */
package com.talronor.clm.mobileapp.offer.data.model

import java.util.Date

interface Offer{

    val code : String

    val statusName : String

    val description : String

    val status: String

    val category : String

    val largeImageId : String

    val name : String
    var type : String?
    var startDate : Date?
    var endDate : Date?
    var completeDate : Date?
    var partnerImageId : String?
    var smallImageId : String?
    var timeToComplete : String?
    var acceptedByUser : Boolean
    var partnerName : String?
    val interactive: Boolean
    val partner: String
    val advertProbability : Int?
    var optedInDate: Date?
    val personal: Boolean


    companion object {
        val OFFER = "OFFER"
        val STATUS_ACTIVE = "A"
        val FIELD_NAME = "name"
        val FIELD_STATUS = "status"
        val FIELD_ADVERT_PROBABILITY = "advertProbability"

        val FIELD_OPTED_IN_DATE = "optedInDate"
        /**
         * startDateLong and endDateLong match no property of this interface.
         */
        val FIELD_START_DATE_LONG = "startDateLong"
        val FIELD_END_DATE_LONG = "endDateLong"
        val FIELD_COMPLETE_DATE = "completeDate"
        val FIELD_START_DATE = "startDate"
        val FIELD_END_DATE = "endDate"
        val FIELD_INTERACTIVE = "interactive"
        val FIELD_ACCEPTED_BY_USER = "acceptedByUser"
        val FIELD_PARTNER = "partner"
        val FIELD_PERSONAL = "personal"
        /**
         * These are the bounds 0 and 10 for the nullable advertProbability, and no code here
         * checks them.
         */
        val MIN_ADVERT_PROBABILITY = 0
        val MAX_ADVERT_PROBABILITY = 10
    }
}
