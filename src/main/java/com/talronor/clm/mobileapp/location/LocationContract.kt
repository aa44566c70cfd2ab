/*
 * Defines the contract for the location feature: a provider of the device position and permission
 * state, a repository and use case over Location records, screen and presenter or view-model pairs
 * for the list, details, map and navigation views, and the state objects those views render. Data
 * is exposed as RxJava Single, Observable and Completable types, with some synchronous lookups
 * alongside them. Apart from empty default listener callbacks and getLOCATION, nothing here has
 * behaviour; everything is an interface, a data holder, a route or a string key.
 */
package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.location.data.model.Location
import com.talronor.clm.mobileapp.location.data.model.LocationRelatedItem
import com.talronor.clm.mobileapp.location.map.ClmMapItem
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable
import java.lang.ref.WeakReference

interface LocationContract {

    /**
     * Each key's value is the same as its name. They are declared with val rather than const, so
     * they are not compile-time constants and cannot appear in annotation arguments.
     */
    companion object {
        val COMPLETABLE_LOCATION_PARTNER = "COMPLETABLE_LOCATION_PARTNER"
        val COMPLETABLE_LOCATION_OFFER = "COMPLETABLE_LOCATION_OFFER"

        val PUBLIC_ATTRIBUTES_LOCATION_IMAGES = "PUBLIC_ATTRIBUTES_LOCATION_IMAGES"
        val GOOGLE_DIRECTION_API = "GOOGLE_DIRECTION_API"

        val GET_PARTNER_ATTRIBUTE_LOCATION = "GET_PARTNER_ATTRIBUTE_LOCATION"

        val LOCATION_ATTRIBUTE = "LOCATION_ATTRIBUTE"
        val LOCATION_PARTNER = "LOCATION_PARTNER"
    }

    /**
     * The position is a Single, so each subscription yields one location or an error. The
     * permission and geofencing checks return a Boolean at once and do not wait for a request to
     * finish.
     */
    interface LocationProvider : Architecture.CLMCallback {
        val lastUserLocation: Single<android.location.Location>

        fun requestLocationPermission(listener: Listener?)

        fun requestBackgroundLocationPermission()

        fun isLocationPermissionGranted(): Boolean

        fun isApproximateLocationPermissionGranted(): Boolean

        fun isBackgroundLocationPermissionGranted(): Boolean

        fun isGeofencingEnabled() : Boolean

        /**
         * Only the precise grant and deny callbacks are abstract. The approximate and background
         * callbacks have empty bodies, so an implementer overrides only the ones it reacts to.
         */
        interface Listener {
            fun onLocationPermissionGranted()
            fun onLocationPermissionDenied()
            fun onApproximateLocationPermissionGranted() {}
            fun onApproximateLocationPermissionDenied() {}
            fun onBackgroundLocationPermissionGranted() {}
            fun onBackgroundLocationPermissionDenied() {}
        }
    }

    /**
     * InternalError is a java.lang.Error, not an Exception, so a catch block that handles only
     * Exception will not intercept it.
     */
    class NoLocationPermissionGrantedException(message: String) : InternalError(message)

    /**
     * Because the class is sealed, a when over a route can be exhaustive without an else branch.
     * Serializable lets a route go wherever Java serialization is needed. The subclasses are plain
     * classes, so two routes with the same id are equal only if they are the same object.
     */
    sealed class LocationRoute : Serializable {
        /**
         * The pair holds a String and a Long that may be null.
         */
        class OfferRoute(val offer: Pair<String, Long?>) : LocationRoute()
        class NavigateRoute(val id: Long) : LocationRoute()
        class LocationDetailsRoute(val id: Long) : LocationRoute()
        class WebBridgeRoute(val id: Long) : LocationRoute()
    }

    /**
     * The get and observe methods take an optional Predicate that defaults to null.
     * getLocationList returns a List directly, while the fetch methods return a Single that emits
     * once.
     */
    interface LocationRepository : Architecture.LocalRepository {
        fun getLocationList(clmFilterPredicate: Predicate? = null): List<Location>
        fun getLocationObservableList(clmFilterPredicate: Predicate? = null): Observable<List<Location>>
        fun observeLocationList(predicate: Predicate? = null): Observable<List<Location>>
        fun getLocation(locationId: Long): Observable<ClmOptional<Location>>
        fun fetchLocation(locationCode: Long): Single<Location>
        fun fetchLocations(): Single<List<Location>>
        fun getPartnerAttributes(): Single<List<Attribute>>
        fun save(location: Location)
    }

    interface LocationUseCase {
        /**
         * The update methods return Completable, which signals only completion or an error, so
         * callers must read the results through the get or observe methods.
         */
        fun updateLocations(): Completable
        fun updateLocation(locationId: Long): Completable
        fun getLocationList(clmFilterPredicate: Predicate? = null): List<Location>
        /**
         * The return type is non-null, so an implementation has to return a Location or throw.
         */
        fun getLocationCopy(locationId: Long): Location
        fun getLocationObservableList(clmFilterPredicate: Predicate? = null): Observable<List<Location>>
        fun observeLocation(locationId: Long): Observable<ClmOptional<Location>>
        fun observeLocationList(predicate: Predicate? = null): Observable<List<Location>>
        fun observeLocationsWithPartners(predicate: Predicate? = null): Observable<List<LocationWithPartner>>
        fun observePartnerLocation(): Observable<List<PartnerLocation>>
        fun getLocationAmount(predicate: Predicate? = null): Observable<Int>
        fun getDictionaryPublicAttributesLocationImages(): Single<List<Dictionary>>
        fun getPartnerAttributes(): Single<List<Attribute>>
        /**
         * Takes the destination coordinates and an API key and returns the route as an ordered
         * list of points.
         */
        fun getPolylineFromUserToLocation(latitude: Double, longitude: Double, directionsApiKey: String): Single<List<LatLng>>
        fun lastLocation(): Single<ClmOptional<LatLng>>
    }

    interface LocationListScreen : Architecture.Screen<LocationListPresenter>, BaseView {
        /**
         * User actions arrive as Observable<Any> streams, so subscribers react to each emission
         * and ignore its value.
         */
        fun filterPressed(): Observable<Any>
        fun searchPressed(): Observable<Any>
        fun render(state: LocationState)
    }

    interface LocationListPresenter : Architecture.Presenter {
        fun locationClicked(localization: Location)
    }

    interface LocationDetailsScreen : Architecture.Screen<LocationDetailsPresenter>, BaseView {
        fun render(state: LocationDetailsState)
    }

    interface LocationDetailsPresenter : Architecture.Presenter {
        fun getOffersLocation(partnerId : String) : List<LocationRelatedItem>
        fun toNavigate(locationId: Long)
        fun toDetails(code: String)
        fun isLocationPermissionGranted() : Boolean
    }

    interface LocationMapScreen : Architecture.Screen<LocationMapPresenter>, BaseView {
        fun render(state: LocationState)
    }

    interface LocationMapPresenter : Architecture.Presenter {
        /**
         * The item is held through a WeakReference so this call does not keep it alive; get() can
         * return null once it has been collected.
         */
        fun getLocationDetails(item: WeakReference<ClmMapItem>)
    }

    interface NavigatePresenter: Architecture.Presenter {
        fun mapDisplayed()
    }

    interface NavigateScreen: Architecture.Screen<NavigatePresenter>, BaseView {
        fun initMaps()
        fun onFabPressed(): Observable<Any>
        fun moveMapTo(location: LatLng)
        fun showRoute(polyline: List<LatLng>)
        /**
         * Unlike the other map screens, this one renders LocationDetailsState.
         */
        fun render(state: LocationDetailsState)
    }

    interface LocationPresenter: Architecture.Presenter {
        fun getOffersLocation(partnerId: String): List<LocationRelatedItem>
        fun toDetails(code: String)
        fun toNavigate(locationId: Long, showMenu: Boolean)
    }

    interface LocationScreen : Architecture.Screen<LocationPresenter>, BaseView {
        var bottomSheetController: LocationBottomSheetController
        fun render(state: LocationState)
    }

    interface DirectionsUseCase {
        /**
         * Returns the polyline as a single String, whereas the use case's route method exposes a
         * list of LatLng.
         */
        fun getDirectionsPolyline(from: LatLng, to: LatLng, apiKey: String): Single<String>
    }

    interface LocationViewModel : Architecture.ViewModel<LocationContract.LocationState> {
        fun getLocationDetails(item: WeakReference<ClmMapItem>)
        fun clearFilter()
        fun getOffersLocation(partnerId: String): List<LocationRelatedItem>
        val filterPredicate: CLMFilterPredicate
        /**
         * The default implementation returns the literal "LOCATION".
         */
        fun getLOCATION(): String = "LOCATION"
    }

    /**
     * Every property has a default, so LocationState() builds an empty state. Most properties are
     * var, and changing one after construction changes equals and hashCode. isSortDistance is val,
     * so it can only be changed through copy.
     */
    data class LocationState(var locations: List<Location> = emptyList(),
                             var activeFilter: Int = 0,
                             var partnerLocations: List<PartnerLocation> = emptyList(),
                             var currentLocation: LatLng? = null,
                             var lastSelectedPosition: LatLng? = null,
                             var zoom: Float? = null,
                             var isLocationMain: Boolean = true,
                             var locationDetails: Location? = null,
                             val isSortDistance: Boolean = true)

    /**
     * location has no default, so every caller must pass it, even when the value is null.
     */
    data class LocationDetailsState(var location: Location?,
                                    var partnerLocations: List<PartnerLocation> = emptyList(),
                                    var distance: Float? = null,
                                    var lastCurrentPosition: LatLng? = null,
                                    val polyline: List<LatLng> = emptyList())

    /**
     * Each Fragment is paired with an Int that the name marks as a title resource id.
     */
    data class LocationTabs(val fragmentsWithTitleResId: List<Pair<Fragment, Int>>)

    /**
     * This is not a data class, so equality is by reference: two instances with the same codes are
     * unequal. That also affects how LocationWithPartner compares its partner.
     */
    class PartnerLocation(
            val imageCode: String,
            val partnerCode: String,
            val partnerName: String
    )

    /**
     * partner is null when a location has no partner attached.
     */
    data class LocationWithPartner(
            val location: Location,
            val partner: PartnerLocation?
    )

    /**
     * The same list is passed to the SearchContract.SearchResultData constructor.
     */
    data class LocationSearchResultData(val locationWithPartners: List<LocationWithPartner>) : SearchContract.SearchResultData(locationWithPartners)

    interface LocationDetailsViewModel: Architecture.ViewModel<LocationContract.LocationDetailsState> {
        fun getOffersLocation(partnerId : String): List<LocationRelatedItem>
        fun locationCurrentLocation(location: LatLng)
        fun mapDisplayed()
        // The id is read-only through this interface.
        val locationId: Long
        fun refreshLocation()
    }
}
