/*
 * Maps service, payment and opening-hours codes to string and drawable resources, and builds
 * display text for locations: opening state, rating, distance, street and address labels, and a
 * static map URL. The opening label comes in two steps: openingState classifies a location from
 * its status, shop and nonstop fields, then openingStateName turns that class into text. It
 * consults the injected parameters dictionary only for statuses other than "O". The two distance
 * helpers share Location.distanceTo but return different values when a coordinate is missing.
 */
package com.talronor.clm.mobile.enterprise.omv.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.location.Location
import android.os.Build
import android.widget.RatingBar
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationOpeningState
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationOpeningState.*
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract.OmvLocation
import com.talronor.clm.mobileapp.core.ParametersContract.ParametersUseCase
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.github.salomonbrys.kodein.TypeReference
import java.math.RoundingMode
import java.text.NumberFormat

object LocationUtils {
    /**
     * The dictionary key under which statusNameFromDictionary looks up status codes.
     */
    const val DICTIONARY_LOCATION_STATUSES = "LOCATION_STATUSES"

    /**
     * Unit suffixes that prepareDistance appends after a space.
     */
    const val UNIT_KILOMETERS = "km"
    const val UNIT_METERS = "m"

    /**
     * Null or unknown codes fall back to the ATM title; "motorway" and "siteType" share the
     * highway title.
     */
    fun getServicesTitle(code: String?): Int {
        return when (code) {
            "restaurant" -> R.string.filter_restaurant
            "shop" -> R.string.filter_shop
            "adblue" -> R.string.filter_adblue
            "maxxMotion" -> R.string.filter_maxx_motion
            "maxxMotion100" -> R.string.filter_maxx_motion_100plus
            "maxxMotionDiesel" -> R.string.filter_maxx_motion_diesel
            "lpg" -> R.string.filter_lpg_station
            "motorway", "siteType" -> R.string.filter_highway
            "viva" -> R.string.filter_viva
            "electricCharger" -> R.string.filter_electric_charger
            "truckLane" -> R.string.filter_truck_lane
            "cng" -> R.string.filter_cng_station
            "atm" -> R.string.filter_atm
            "selfServiceWash" -> R.string.filter_car_hand_wash
            "washAutomats" -> R.string.filter_car_wash
            "vacuumCleaners" -> R.string.filter_vacuum_cleaner
            "serviceCorner" -> R.string.filter_service_corner
            "serviceParcel" -> R.string.filter_parcel_service
            else -> R.string.filter_atm
        }
    }

    /**
     * Only "nonstop" has a title. Any other code yields 0, which is not a valid resource id, so
     * callers need to check for 0 before resolving it.
     */
    fun getOpeningHoursTitle(code: String?): Int {
        return when (code) {
            "nonstop" -> R.string.filter_always_open
            else -> 0
        }
    }

    /**
     * The code is ignored; every location gets the same marker drawable.
     */
    fun getMarkerIcon(code: String?): Int {
        return R.drawable.ic_map_marker
    }

    /**
     * Null or unknown payment codes fall back to the Bancontact card image.
     */
    fun getPaymentIcon(code: String?): Int {
        return when (code) {
            "bancontact" -> R.drawable.il_card_bancontact
            "ideal" -> R.drawable.il_card_ideal
            "mastercard" -> R.drawable.il_card_mastercard
            "visa" -> R.drawable.il_card_visa
            "sofort" -> R.drawable.il_card_sofort
            else -> R.drawable.il_card_bancontact
        }
    }

    /**
     * Unlike getServicesTitle, "motorway" has no entry here and falls through to the ATM icon, and
     * "viva" reuses the food icon.
     */
    fun getServicesIcon(code: String?): Int {
        return when (code) {
            "restaurant" -> R.drawable.ic_food
            "shop" -> R.drawable.ic_shop
            "adblue" -> R.drawable.ic_adblue
            "maxxMotion" -> R.drawable.ic_maxxmotion
            "maxxMotion100" -> R.drawable.ic_maxxmotion_100plus1
            "maxxMotionDiesel" -> R.drawable.ic_maxxmotion_diesel1
            "lpg" -> R.drawable.ic_lpg
            "siteType" -> R.drawable.ic_highway
            "viva" -> R.drawable.ic_food
            "electricCharger" -> R.drawable.ic_electric_charger
            "truckLane" -> R.drawable.ic_truck_lane
            "cng" -> R.drawable.ic_cng
            "atm" -> R.drawable.ic_atm
            "selfServiceWash" -> R.drawable.ic_car_wash
            "washAutomats" -> R.drawable.ic_car_wash_automat
            "vacuumCleaners" -> R.drawable.ic_vacuum_cleaner
            "serviceCorner" -> R.drawable.ic_service_corner1
            "serviceParcel" -> R.drawable.ic_parcel_service
            else -> R.drawable.ic_atm
        }
    }

    fun mapBoundsPadding(context: Context) : Int{
        //padding is 14% of the screen width
        var width = context.resources.displayMetrics.widthPixels
        // With a width of 1080 px, this gives 151 (151.2 truncated by toInt).
        return (width * 0.14).toInt()
    }

    /**
     * OPENING STATES
     * - for locations with status other than `O`, display status from dictionary (null for an empty status)
     * - for open locations with a shop that are open nonstop, return `Always open`
     * - for other open locations with a shop, return `Currently closed`
     * - for open locations without a shop, return null
     **/
    fun openingStateName(location: OmvLocation, context: Context): String? {
        // Examples: status "C" gives the dictionary text for "C". Status "O" with a shop that is
        // not nonstop gives "currently closed". Status "O" without a shop is classed Unknown and
        // gives null through the else branch.
        return when (openingState(location)) {
            OmvLocationOpeningStateFromStatus -> {
                // openingState returns FromStatus for an empty status as well, so this check keeps
                // an empty code from reaching the dictionary lookup.
                if (location.status.isNotEmpty()) {
                    statusNameFromDictionary(location, context)
                } else {
                    null
                }
            }
            OmvLocationOpeningStateCurrentlyOpen -> context.getString(R.string.location_details_currently_open)
            OmvLocationOpeningStateAlwaysOpen -> context.getString(R.string.location_details_always_open)
            OmvLocationOpeningStateCurrentlyClosed -> context.getString(R.string.location_details_currently_closed)
            else -> null
        }
    }

    private fun openingState(location: OmvLocation): OmvLocationOpeningState {
        // The comparison is exact and case-sensitive, so any other value, lowercase "o" included,
        // is shown through the dictionary.
        if (location.status != "O")
            return OmvLocationOpeningStateFromStatus

        if (!isShopAvailable(location))
            return OmvLocationOpeningStateUnknown

        return if (isAlwaysOpen(location)) OmvLocationOpeningStateAlwaysOpen else OmvLocationOpeningStateCurrentlyClosed
    }

    fun isShopAvailable(location: OmvLocation): Boolean {
        return location.shop
    }

    fun isAlwaysOpen(location: OmvLocation): Boolean {
        return location.nonstop
    }

    private fun statusNameFromDictionary(location: OmvLocation, context: Context): String? {
        // ParametersUseCase is fetched from the context's Kodein injector on every call rather
        // than kept.
        val parametersUseCase = context.injector().kodein.Instance(type = object : TypeReference<ParametersUseCase>() {})

        // Null if the dictionary has no entry for the status, in which case openingStateName also
        // yields null.
        return parametersUseCase.getDictionaryValue(DICTIONARY_LOCATION_STATUSES, location.status)?.value
    }

    fun setRatingBarColor(ratingBar: RatingBar, context: Context) {
        // The cast expects the progress drawable to be a LayerDrawable with at least three layers.
        // Layers 0 and 1 are tinted black, and layer 2 gets the primary colour.
        val stars = ratingBar.progressDrawable as LayerDrawable
        val roundFilled = stars.getDrawable(0)
        roundFilled.setColorFilter(ContextCompat.getColor(context, R.color.omvBlack), PorterDuff.Mode.SRC_ATOP)
        val secFilled = stars.getDrawable(1)
        secFilled.setColorFilter(ContextCompat.getColor(context, R.color.omvBlack), PorterDuff.Mode.SRC_ATOP)
        val filled = stars.getDrawable(2)
        filled.setColorFilter(ContextCompat.getColor(context, R.color.primary_color), PorterDuff.Mode.SRC_ATOP)
    }

    fun createRatingText(value: Double): String {
        // Zero is shown as "0" with no fraction digit. Other values always get exactly one
        // fraction digit, with the locale deciding the separator, so 4.37 may appear as "4.3" or
        // "4,3".
        return if (value == 0.0)
            String.format("%.0f", value)
        else {
            val numberFormat = NumberFormat.getNumberInstance()
            numberFormat.minimumFractionDigits = 1
            numberFormat.maximumFractionDigits = 1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                // FLOOR keeps the shown rating from rounding up. Under NumberFormat's default
                // HALF_EVEN mode, 4.96 would read "5.0"; here it reads "4.9".
                numberFormat.roundingMode = RoundingMode.FLOOR
            }
            return numberFormat.format(value)
        }
    }

    /**
     * Width and height are joined into the size parameter, so 300 and 200 give "size=300x200".
     * scale=2 asks for double-density pixels, and the API key is read from a string resource.
     */
    fun prepareImageMapUrl(latitude: Double, longitude: Double, width: Int, height: Int, context: Context): String {
        return "https://maps.googleapis.com/maps/api/staticmap?center=$latitude,$longitude&zoom=16&size=$width" +
                "x$height&scale=2&key=${context.getString(R.string.google_maps_key)}"
    }

    /**
     * Any null coordinate gives 0.0, so missing data reads as zero distance. Otherwise the result
     * is distanceTo's metres widened from Float.
     */
    fun simpleDistanceBetweenLocations(latitude1: Double?, longitude1: Double?, latitude2: Double?, longitude2: Double?) =
        if (latitude1 != null && longitude1 != null &&
            latitude2 != null && longitude2 != null
        ) {
            Location("point1").apply {
                latitude = latitude1
                longitude = longitude1
            }.distanceTo(
                Location("point2").apply {
                    latitude = latitude2
                    longitude = longitude2
                }
            ).toDouble()
        } else 0.0

    /**
     * Same computation as simpleDistanceBetweenLocations, but a missing coordinate yields
     * Double.MAX_VALUE, so such locations come last when sorted by ascending distance.
     */
    fun getDistanceBetweenLocations(latitude1: Double?, longitude1: Double?, latitude2: Double?, longitude2: Double?) =
        if (latitude1 != null && longitude1 != null &&
            latitude2 != null && longitude2 != null
        ) {
            val startPosition = Location("point1").apply {
                latitude = latitude1
                longitude = longitude1
            }
            val endPosition = Location("point2").apply {
                latitude = latitude2
                longitude = longitude2
            }
            startPosition.distanceTo(endPosition).toDouble()
        } else Double.MAX_VALUE

    /**
     * The parameters are non-null, so the 0.0 fallback can't occur here. Metres are truncated by
     * toInt, so 1534.8 is passed on as 1534.
     */
    fun formattedSimpleDistanceBetweenLocations(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double) =
        prepareDistance(simpleDistanceBetweenLocations(latitude1, longitude1, latitude2, longitude2).toInt())

    /**
     * Joins the non-empty parts with single spaces: ("A", "5", "2") gives "A 5 2", and (null, "5",
     * null) gives "5". If every part is null or empty, the apartment number is returned as given,
     * which may be null or empty.
     */
    fun prepareStreetLabel(street: String?, house: String?, apartmentNumber: String?): String? {
        var result = street

        if (!result.isNullOrEmpty()) {
            if (!house.isNullOrEmpty()) {
                result += " $house"
            }
        } else {
            result = house
        }

        if (!result.isNullOrEmpty()) {
            if (!apartmentNumber.isNullOrEmpty()) {
                result += " $apartmentNumber"
            }
        } else {
            result = apartmentNumber
        }

        return result
    }

    /**
     * The zip code and city are joined with a space and the country is added after a comma:
     * ("1010", "Town", "AT") gives "1010 Town, AT", and a missing city gives "1010, AT". If every
     * part is null or empty, the country is returned as given.
     */
    fun prepareAddressLabel(zipCode: String?, city: String?, country: String?): String? {
        var result = zipCode

        if (!result.isNullOrEmpty()) {
            if (!city.isNullOrEmpty()) {
                result += " $city"
            }
        } else {
            result = city
        }

        if (!result.isNullOrEmpty()) {
            if (!country.isNullOrEmpty()) {
                result += ", $country"
            }
        } else {
            result = country
        }

        return result
    }

    fun prepareDistance(distanceMeters: Int): String {
        // From 1000 m upward the value is passed in kilometres as a Float, so 1500 becomes 1.5f
        // with a " km" suffix. Up to 999 it stays an Int with a " m" suffix.
        return if (distanceMeters > 999)
            ClmTextUtils.getNumberFormattedString(
                distanceMeters / 1000f, "#", ',', ' ',
                suffix = " $UNIT_KILOMETERS"
            )
        else
            ClmTextUtils.getNumberFormattedString(
                distanceMeters, "#", groupingSeparator = ' ',
                suffix = " $UNIT_METERS"
            )
    }
}
