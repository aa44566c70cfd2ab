/*
 * Declares read contracts for offers and their products, kept apart from the storage classes that
 * implement them, plus the request body sent to accept an offer. Products are exposed as a Realm
 * list, so implementers depend on Realm collections.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.data.model

import com.squareup.moshi.Json

import io.realm.RealmList

interface OmvOfferDataContract {

    interface OmvRealmString {
        val stringValue: String?
    }

    interface OmvProduct {
        val code: String
        val imageId: String?
        val productName: String
        val productDisplayDescription: String?
    }

    interface OmvOffer {
        val code: String
        val name: String
        val description: String
        val smallImageId: String?
        val largeImageId: String?
        val startDate: String?
        val endDate: String?
        val partner: String
        val status: String
        /**
         * The out projection lets an implementation hold a list of its own product subtype and
         * still satisfy this property.
         */
        val productsList: RealmList<out OmvProduct>
        val statusName: String
        val htmlDescription: String
        val htmlDescriptionEn: String
        val category: String
        val categoryName: String
        val interactive: Boolean
        /**
         * This and the other var members can be set through the interface, while the rest are
         * read-only here.
         */
        var startDateLong : Long?
        var endDateLong : Long?
        var hasEndDate : Boolean
        val smallImageUrl: String?
        val largeImageUrl: String?
        var availableAnywhere: Boolean
        var pushedLocally : Boolean
        val hashedSmallImageId: String?
        val hashedLargeImageId: String?
        var acceptedByUser: Boolean
        val priority : Long?
        val redeemAvailable: Boolean
        val unlocked: Boolean
        val offerStoryStatus: String?
        companion object {
            val FIELD_PARTNER = "partner"
        }
    }

    interface Request {
        /**
         * Moshi writes code under the JSON key code, and the empty default lets the request be
         * built with no arguments.
         */
        data class AcceptOfferRequest(
                @Json(name = "code") var code: String = ""
        )
    }
}
