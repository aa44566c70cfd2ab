/*
 * Declares the data contracts for fuel-station location features. Storage models implement the
 * nested interfaces, and network payloads use the Moshi-annotated data classes. OmvLocation ties
 * together an OmvAddress and RealmLists of fuel prices, attributes and opening hours. Recently
 * searched places and journey-planner points have their own flat shapes. Request and Response hold
 * JSON bodies, including the distance-matrix and directions response shapes. No type here has
 * behaviour of its own, so all storage, parsing and validation live in the implementers and
 * callers.
 */
package com.talronor.clm.mobile.enterprise.omv.location.data.model

import com.squareup.moshi.Json

import io.realm.RealmList

import java.util.Date

/**
 * The outer interface only namespaces the nested types, and every member below is an abstract
 * property whose storage the implementing class provides.
 */
interface OmvLocationDataContract {

    interface OmvLocation {
        /**
         * isFavourite is the only var in OmvLocation, so a holder of this interface can toggle the
         * favourite flag while every other field stays read-only through it.
         */
        var isFavourite: Boolean
        val id: Long
        val address: OmvAddress
        val adblue: Boolean
        val atm: Boolean
        val cng: Boolean
        val fsService: String
        val lpg: Boolean
        val maxxMotion: Boolean
        val maxxMotion100: Boolean
        val maxxMotionDiesel: Boolean
        val motorway: Boolean
        val nonstop: Boolean
        val openHours: String
        val restaurant: Boolean
        val selfServiceWash: Boolean
        val code: String
        val serviceParcel: Boolean
        val shop: Boolean
        val status: String
        val statusName: String
        val brand: String
        val serviceCorner: Boolean
        val electricCharger: Boolean
        val siteType: String
        val tempClosed: Boolean
        val truckLane: Boolean
        val type: String
        val typeName: String
        val vacuumCleaners: Boolean
        val vignette: Boolean
        val washAutomats: Boolean
        val washHall: Boolean
        val viva: Boolean
        /**
         * The out projection lets an implementer expose a RealmList of its own concrete subtype,
         * while readers get elements as the interface type and cannot insert into the list.
         */
        val fuelPrices: RealmList<out OmvFuelPrice>
        val attributes: RealmList<out OmvLocationAttribute>
        val openingHours: RealmList<out OmvOpeningHours>
        val name: String
        val partnerName: String
        val partnerCode: String
    }

    interface OmvLocationAttribute {
        /**
         * compoundKey is settable, unlike code and value, so an implementer or caller can assign
         * it after construction.
         */
        var compoundKey: String
        val code: String
        val value: String
    }

    interface OmvFuelPrice {
        val currency: String
        /**
         * price is a String rather than a number, so any arithmetic or formatting needs parsing by
         * the consumer, and both dates may be null.
         */
        val price: String
        val productCode: String
        val productName: String
        val productNameWeb: String
        val updateAt: Date?
        val validSince: Date?
    }

    interface OmvOpeningHours {
        /**
         * Start and end times are split into separate hour and minute Longs, and no range or
         * ordering between start and end is enforced here.
         */
        val startHour: Long
        val startMinute: Long
        val endHour: Long
        val endMinute: Long
        val dayCode: String
    }

    interface OmvRecentlySearchLocation {
        val id: Long
        val latitude: Double
        val longitude: Double
        /**
         * date is mutable, which allows an existing entry's timestamp to be refreshed, and
         * distance may be null when none is known.
         */
        var date: Date
        val address: String
        val name: String
        val distance: Long?
    }

    interface OmvAddress {
        val city: String
        val country: String
        val email: String
        val fax: String
        val house: String
        val latitude: Double
        val longitude: Double
        val mobile: String
        val phone: String
        val postalCode: String
        val region: String
        val apartmentNumber: String
        val street: String
        val roadNumber: String
        val countryName: String
        val name: String
        val additionalInfo: String
    }

    interface OmvJourneyPlannerLatLng {
        val latitude: Double
        val longitude: Double
    }

    interface Request {

        /**
         * The defaults mean a request built without arguments has zero stars and a null comment,
         * and Moshi omits null properties unless configured to serialize nulls.
         */
        data class OmvLocationFeedbackRequest(
                @Json(name = "starsNo") val starsNo: Long = 0,
                @Json(name = "comment") val comment: String? = null,
        )
    }

    interface Response {

        data class OmvLocationProducts(
                @Json(name = "pumpNumber") val pumpNumber: Int,
                @Json(name = "products") val products: List<OmvLocationProduct>
        )

        data class OmvLocationProduct(
                @Json(name = "code") val code: String,
                @Json(name = "name") val name: String,
        )

        interface OmvGoogleMatrix {

            /**
             * rows and elements follow a distance-matrix layout, where rows[i].elements[j]
             * describes origin_addresses[i] to destination_addresses[j], with its own per-element
             * status next to the top-level one.
             */
            data class OmvDrivingDistance(
                    @Json(name = "origin_addresses") val origin_addresses: List<String>,
                    @Json(name = "destination_addresses") val destination_addresses: List<String>,
                    @Json(name = "rows") val rows: List<OmvDrivingDistanceRow>,
                    @Json(name = "status") val status: String
            )

            data class OmvDrivingDistanceRow(
                    @Json(name = "elements") val elements: List<OmvDrivingDistanceElement>
            )

            data class OmvDrivingDistanceElement(
                    @Json(name = "distance") val distance: OmvDrivingDistanceItem,
                    @Json(name = "duration") val duration: OmvDrivingDistanceItem,
                    @Json(name = "status") val status: String
            )

            data class OmvDrivingDistanceItem(
                    @Json(name = "text") val text: String,
                    @Json(name = "value") val value: String
            )
        }

        interface OmvGoogleDirection {

            data class OmvDirections(
                    @Json(name = "routes") val routes: List<Route> = emptyList()
            )

            /**
             * overview_polyline has no default, so a route without it cannot be built, while a
             * missing legs list becomes empty.
             */
            data class Route(
                    @Json(name = "overview_polyline") val overview_polyline: Polyline,
                    @Json(name = "legs") val legs: List<Leg> = emptyList()
            )

            data class Polyline(
                    @Json(name = "points") val points: String = ""
            )

            data class Leg(
                    @Json(name = "steps") val steps: List<Step> = emptyList()
            )

            /**
             * Each step carries its own encoded polyline, so a detailed path is the concatenation
             * of step polylines across all legs of a route.
             */
            data class Step(
                    @Json(name = "polyline") val polyline: Polyline
            )
        }
    }
}
