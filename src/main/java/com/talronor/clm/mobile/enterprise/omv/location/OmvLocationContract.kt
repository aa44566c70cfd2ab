/*
 * Declares the location feature's shared vocabulary: companion constants (string keys, view-type
 * ints, distance steps with their labels, and fuel names grouped by prefix), then View, Presenter,
 * ViewModel and state types for the map, search, filter, journey planner, journey map, journey
 * search, journey filter and details screens, the use case and repository interfaces, and the
 * Serializable route types. Every View is an Architecture.Screen typed by its Presenter, and every
 * ViewModel is an Architecture.ViewModel typed by a state data class, so the generic arguments tie
 * each screen to its presenter and state. Views hand user input out as RxJava Observables. Use
 * cases and repositories answer with Single, Observable or Completable. The journey search screen
 * has no view model of its own and renders OmvJourneyPlannerViewState.
 */
package com.talronor.clm.mobile.enterprise.omv.location

import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.OmvDictionary
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.FilterItem
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.location.LocationContract
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable
import java.util.Date

/**
 * Acts as a namespace with no members of its own, so nested types are written
 * OmvLocationContract.X and constants OmvLocationContract.CONST.
 */
interface OmvLocationContract {
    companion object {
        /**
         * Key strings are case-sensitive camelCase, and several differ from their constant names:
         * LOCATION_WASH_FIELD is "selfServiceWash", LOCATION_ALWAYS_OPEN_FIELD is "nonstop" and
         * LOCATION_VIVA_RESTAURANT_FIELD is "restaurant". When tracing where a key is matched,
         * search by the value rather than the constant name.
         */
        const val LOCATION_VIVA_FIELD = "viva"
        const val LOCATION_WASH_FIELD = "selfServiceWash"
        const val LOCATION_WASH_HALL_FIELD = "washHall"
        const val LOCATION_SHOP_FIELD = "shop"
        const val LOCATION_ELECTRIC_CHARGER_FIELD = "electricCharger"
        const val LOCATION_CNG_FIELD = "cng"
        const val LOCATION_LPG_FIELD = "lpg"
        const val LOCATION_ADBLUE_FIELD = "adblue"
        const val LOCATION_ATM_FIELD = "atm"
        const val LOCATION_VACUUM_CLEANERS_FIELD = "vacuumCleaners"
        const val LOCATION_WASH_AUTOMATS_FIELD = "washAutomats"
        const val LOCATION_SERVICE_CORNER_FIELD = "serviceCorner"
        const val LOCATION_VISA_FIELD = "visa"
        const val LOCATION_MASTERCARD_FIELD = "mastercard"
        const val LOCATION_VIVA_RESTAURANT_FIELD = "restaurant"
        const val LOCATION_ALWAYS_OPEN_FIELD = "nonstop"
        const val LOCATION_TRUCK_LANE_FIELD = "truckLane"
        const val LOCATION_STATUS_FIELD = "status"
        const val LOCATION_SITE_TYPE_FIELD = "siteType"
        const val LOCATION_FAVOURITE_FIELD = "isFavourite"
        const val LOCATION_MAXX_MOTION_FIELD = "maxxMotion"
        const val LOCATION_BANCONTACT_FIELD = "bancontact"
        const val LOCATION_IDEAL_FIELD = "ideal"
        const val LOCATION_SOFORT_FIELD = "sofort"
        const val LOCATION_MAXX_MOTION_DIESEL_FIELD = "maxxMotionDiesel"
        const val LOCATION_MAXX_MOTION_100_FIELD = "maxxMotion100"
        const val LOCATION_SERVICE_PARCEL_FIELD = "serviceParcel"
        const val LOCATION_MOTORWAY_FIELD = "motorway"
        /**
         * LOCATION_RATING_ID further down also holds "id", so these two constants are equal
         * strings and can't be told apart by value.
         */
        const val LOCATION_ID_FIELD = "id"

        /**
         * Each of these two constants holds its own name as its value.
         */
        const val MOBILE_TEMP_CLOSED_DISPLAY_TEXT_LOCAL_LANG = "MOBILE_TEMP_CLOSED_DISPLAY_TEXT_LOCAL_LANG"
        const val MOBILE_TEMP_CLOSED_DISPLAY_TEXT_EN = "MOBILE_TEMP_CLOSED_DISPLAY_TEXT_EN"

        /**
         * A one-character string holding a lone dollar sign. Kotlin keeps a $ as literal text when
         * no identifier or brace follows it.
         */
        const val DELIMITER = "$"

        /**
         * Filter view types run 0 to 3, and the details view types below run 1 to 6. The values 1,
         * 2 and 3 appear in both groups, so a single when over both groups could not tell
         * VIEW_TYPE_FILTER_OPENING_HOURS (1) from VIEW_TYPE_LOCATION (1).
         */
        const val VIEW_TYPE_FILTER_AROUND_ROUTE = 0
        const val VIEW_TYPE_FILTER_OPENING_HOURS = 1
        const val VIEW_TYPE_FILTER_SERVICES = 2
        const val VIEW_TYPE_FILTER_BUTTONS = 3

        const val VIEW_TYPE_LOCATION = 1
        const val VIEW_TYPE_FUEL_PRICES = 2
        const val VIEW_TYPE_OPENING_HOURS = 3
        const val VIEW_TYPE_SERVICES = 4
        const val VIEW_TYPE_PAYMENT = 5
        const val VIEW_TYPE_CONTACT = 6

        const val LOCATION_RATING_ID = "id"

        /**
         * Ascending distances that the _NAME labels below read as metres: 500.0 is "0,5 km",
         * 1000.0 / 1000 gives "1 km", and 15000.0 is "15 km". A Double value and a String label
         * have the types of the first and last slots of the Triple in aroundRouteDistances.
         */
        const val LOCATION_AROUND_ROUTE_1 = 500.0
        const val LOCATION_AROUND_ROUTE_2 = 1000.0
        const val LOCATION_AROUND_ROUTE_3 = 2000.0
        const val LOCATION_AROUND_ROUTE_4 = 5000.0
        const val LOCATION_AROUND_ROUTE_5 = 10000.0
        const val LOCATION_AROUND_ROUTE_6 = 15000.0

        /**
         * Each label must stay in step with the value of the same number above. If you change
         * LOCATION_AROUND_ROUTE_4 to 3000.0 without changing LOCATION_AROUND_ROUTE_4_NAME, the
         * label still says "5 km". The comma in "0,5 km" is fixed text.
         */
        const val LOCATION_AROUND_ROUTE_1_NAME = "0,5 km"
        const val LOCATION_AROUND_ROUTE_2_NAME = "1 km"
        const val LOCATION_AROUND_ROUTE_3_NAME = "2 km"
        const val LOCATION_AROUND_ROUTE_4_NAME = "5 km"
        const val LOCATION_AROUND_ROUTE_5_NAME = "10 km"
        const val LOCATION_AROUND_ROUTE_6_NAME = "15 km"

        /**
         * Fuel names are grouped by a two-letter prefix, and each value is exact text. The same
         * text recurs across groups: "LPG" is the value in the AT, BG, SK, CZ and RO groups, but
         * SI_LPG holds a longer text. An exact comparison with "LPG" therefore matches five groups
         * and not SI.
         */
        const val AT_OMV_DIESEL = "OMV Diesel"
        const val AT_MAXX_MOTION_SUPER_100_PLUS = "MaxxMotion Super 100plus"
        const val AT_MAXX_MOTION_PERFORMANCE_DIESEL = "MaxxMotion Performance Diesel"
        const val AT_SUPER_95 = "Super 95"
        const val AT_HEIZOL = "Heizöl"
        const val AT_LPG = "LPG"
        const val AT_CNG = "CNG"
        const val AT_WASSERSTOFF = "Wasserstoff"
        const val AT_AD_BLUE = "AdBlue"

        const val BG_MAXX_MOTION_95 = "MaxxMotion 95"
        const val BG_MAXX_MOTION_100_PLUS = "MaxxMotion 100plus"
        const val BG_MAXX_MOTION_DIESEL = "MaxxMotion Diesel"
        const val BG_SUPER_95 = "Super 95"
        const val BG_LPG = "LPG"
        const val BG_CNG = "CNG"
        const val BG_AD_BLUE = "AdBlue"
        const val BG_DIESEL = "Diesel"

        const val SK_MAXX_MOTION_95 = "MaxxMotion 95"
        const val SK_MAXX_MOTION_100_PLUS = "MaxxMotion 100plus"
        const val SK_MAXX_MOTION_DIESEL = "MaxxMotion Diesel"
        const val SK_NATURAL_95 = "Natural 95"
        const val SK_LPG = "LPG"
        const val SK_CNG = "CNG"
        const val SK_ADBLUE = "AdBlue"
        const val SK_DIESEL = "Diesel"

        const val CZ_MAXX_MOTION_95 = "MaxxMotion 95"
        /**
         * This one ends in "100+", while the 100 constants of the other groups end in "100plus",
         * so equal-text matching across groups misses it.
         */
        const val CZ_MAXX_MOTION_100_PLUS = "MaxxMotion 100+"
        const val CZ_MAXX_MOTION_DIESEL = "MaxxMotion Diesel"
        const val CZ_NATURAL_95 = "Super Natural 95"
        const val CZ_LPG = "LPG"
        const val CZ_DIESEL = "Diesel"

        const val RO_LPG = "LPG"
        /**
         * RO_DIESEL has the same text as AT_OMV_DIESEL, not the plain "Diesel" used by BG_DIESEL,
         * SK_DIESEL and CZ_DIESEL.
         */
        const val RO_DIESEL = "OMV Diesel"
        const val RO_MAXX_MOTION_95 = "OMV MaxxMotion 95"
        const val RO_MAXX_MOTION_DIESEL = "OMV MaxxMotion Diesel"
        const val RO_MAXX_MOTION_100_PLUS = "OMV MaxxMotion 100plus"

        const val SI_MAXX_MOTION_95 = "MaxxMotion 95"
        const val SI_MAXX_MOTION_100_PLUS = "MaxxMotion 100plus"
        const val SI_MAXX_MOTION_DIESEL = "MaxxMotion Diesel"
        const val SI_FUTUR_PLUS = "Kurilno olje OMV futurPlus"
        const val SI_SPRINT_DIESEL = "Sprint Diesel"
        const val SI_LPG = "Avtoplin (LPG)"
    }

    /**
     * The map screen receives whole states through render, plus direct map commands such as move,
     * animate, clear and show user location. Its button streams are typed Observable<Any>, so only
     * the fact of an emission can be used; the emitted value carries nothing typed.
     */
    interface OmvLocationView : Architecture.Screen<OmvLocationPresenter>, BaseView {
        fun render(state: OmvLocationViewState)
        fun showProgress()
        fun hideProgress()
        /**
         * zoom is nullable in both move methods, so a caller can move the camera without naming a
         * zoom level.
         */
        fun moveMapTo(latLng: LatLng, zoom: Float?)
        fun moveMapWithAnimationTo(latLng: LatLng, zoom: Float?)
        fun moveMapToLocationWithNearestLocation(userLocation: LatLng, locations: List<OmvLocationDataContract.OmvLocation>)
        fun clearMap()
        fun setLocationPermissionGranted()
        fun showUserLocation()
        fun onMapDestroy()
        fun onSearchPressed(): Observable<Any>
        fun onFilterIconPressed(): Observable<Any>
        fun onJourneyIconPressed(): Observable<Any>
        fun onFavouritePressed(): Observable<Any>
        fun showBottomLayout()
        fun hideBottomLayout()
    }

    /**
     * Every property has a default, so OmvLocationViewState() is an empty state: no locations,
     * null positions and all flags false. lastSelectedPosition, zoom, locationTypeList and
     * huaweiDevice are var, so they can be changed in place on a live instance. A data class
     * builds equals and hashCode from all constructor properties, so such a change alters how that
     * instance compares with copies made before it.
     */
    data class OmvLocationViewState(
            val drivingDistance: OmvLocationDataContract.Response.OmvGoogleMatrix.OmvDrivingDistance? = null,
            val locations: List<OmvLocationDataContract.OmvLocation> = listOf(),
            val activeFilter: Int = 0,
            val renderView: Boolean = false,
            val refreshLocation: Boolean = false,
            val showProgress: Boolean = false,
            val navigateToCurrentLocation: Boolean = false,
            val navigateToCurrentLocationWithAnimation: Boolean = false,
            var lastSelectedPosition: LatLng? = null,
            var zoom: Float? = null,
            var locationTypeList: List<OmvDictionary> = listOf(),
            val currentLocation: LatLng? = null,
            val showAllLocation: Boolean = false,
            val isOfferFilter: Boolean = false,
            val isLogged: Boolean = false,
            var huaweiDevice: Boolean = false
    )

    /**
     * myLocationClicked declares isHuawei = false. An override of an interface function may not
     * restate a default, so every implementation receives false when a caller leaves the argument
     * out.
     */
    interface OmvLocationPresenter : Architecture.Presenter {
        fun setLastSelectedPosition(latLng: LatLng?, zoom: Float?)
        fun lastOrMyPosition()
        fun renderView()
        fun myLocationClicked(isHuawei: Boolean = false)
        fun isLocationPermissionGranted(): Boolean
        fun getDrivingDistance(location: LatLng)
        fun openMapWithLocation(location: OmvLocationDataContract.OmvLocation)
        fun navigateToDetails(locationId: Long)
        fun getLocationImageId(locationType: String?): String?
        fun calculateDistanceToLocation(location: OmvLocationDataContract.OmvLocation)
        fun clearDrivingDistance()
        fun clearShowProgress()
    }

    /**
     * getDrivingDistance takes both the current and the target position, where
     * OmvLocationPresenter.getDrivingDistance takes only the target, so the caller here must
     * already hold the current position. In getCurrentLocation, withAnimation and huawei default
     * to false.
     */
    interface OmvLocationViewModel : Architecture.ViewModel<OmvLocationViewState> {
        fun getCurrentLocation(navigateToCurrentLocation: Boolean, withAnimation: Boolean = false, huawei: Boolean = false)
        fun getDrivingDistance(currentLocation: LatLng, location: LatLng)
        fun clearDrivingDistance()
        fun clearShowProgress()
    }

    /**
     * The search field is exposed as three separate streams: text, focus and editor actions.
     * TextViewEditorActionEvent is RxBinding 2's event type and carries the view, the action id
     * and the key event.
     */
    interface OmvLocationSearchView : Architecture.Screen<OmvLocationSearchPresenter>, BaseView {
        fun render(state: OmvLocationSearchViewState)
        fun searchEditTextTextChanged(): Observable<String>
        fun searchEditTextFocusChanged(): Observable<Boolean>
        fun searchEditTextEditorAction(): Observable<TextViewEditorActionEvent>
        fun setSearchEditText(text: String)
        fun clearSearchEditText()
        fun focusOnRoot()
        fun requestFocusOnSearchEditText()
        fun hideKeyboard()
        fun showKeyboard()
        fun filterIconClicked(): Observable<Any>
    }

    interface OmvLocationFilterView : Architecture.Screen<OmvLocationFilterPresenter>, BaseView {
        fun render(state: OmvLocationFilterViewState)
    }

    /**
     * Names a filter by a String field. OmvLocationFilterViewModel declares the same three methods
     * with the same signatures.
     */
    interface OmvLocationFilterPresenter : Architecture.Presenter {
        fun clearAllFilter()
        fun applyFilter()
        fun setIsActiveFilter(field: String, isActive: Boolean)
    }

    interface OmvLocationFilterViewModel : Architecture.ViewModel<OmvLocationFilterViewState> {
        fun clearAllFilter()
        fun applyFilter()
        fun setIsActiveFilter(field: String, isActive: Boolean)
    }

    /**
     * Identifies the chosen location by its Long id.
     */
    interface OmvLocationSearchPresenter : Architecture.Presenter {
        fun showLocationDetails(locationId: Long)
    }

    /**
     * render and renderRoute both take the full planner state, while showRoute takes only the list
     * of route points.
     */
    interface OmvJourneyPlannerView : Architecture.Screen<OmvJourneyPlannerPresenter>, BaseView {
        fun render(state: OmvJourneyPlannerViewState)
        fun onPlanJourneyPressed(): Observable<Any>
        fun onMyLocationPressed(): Observable<Any>
        fun requestToolbarFocus()
        fun setFromLabel(value: String?)
        fun setToLabel(value: String?)
        fun moveMapTo(latLng: LatLng, zoom: Float?)
        fun clearMap()
        fun showUserLocation()
        fun onMapDestroy()
        fun showBottomLayout()
        fun hideBottomLayout()
        fun renderRoute(state: OmvJourneyPlannerViewState)
        fun showRoute(polylineList: List<LatLng>)
        fun invalidateForm()
    }

    /**
     * OmvJourneySearchView.render also takes this type, so both screens share it. from and to
     * default to empty strings, while fromPosition and toPosition default to null, so a non-empty
     * label can sit beside a null position. isSuccessPlanJourney and currentSearch are var, so
     * changing them in place also changes equals and hashCode.
     */
    data class OmvJourneyPlannerViewState(
            val from: String = "",
            val to: String = "",
            val showProgress: Boolean = false,
            val renderView: Boolean = false,
            val currentLocation: LatLng? = null,
            var isSuccessPlanJourney: Boolean = false,
            val isRouteSet: Boolean = false,
            val shouldPlanJourney: Boolean = false,
            val fromPosition: LatLng? = null,
            val nearbyLocationIds: List<Long> = listOf(),
            val toPosition: LatLng? = null,
            val locations: List<OmvLocationDataContract.OmvLocation> = listOf(),
            val activeFilter: Int = 0,
            val refreshLocation: Boolean = false,
            var currentSearch: CurrentSearch = CurrentSearch.EMPTY,
            val directionsDetails: List<LatLng> = listOf(),
            val recentlySearches: List<OmvLocationDataContract.OmvRecentlySearchLocation> = listOf(),
            val nearbyLocationsFiltered: Boolean = false
    )

    /**
     * The ordinals 0, 1 and 2 follow declaration order. Inserting a constant before TO would shift
     * TO's ordinal.
     */
    enum class CurrentSearch {
        EMPTY, FROM, TO
    }

    /**
     * As a data class, two instances with the same id and coordinates are equal.
     */
    data class OmvJourneyPlannerLocation(val locationId: Long, val latitude: Double, val longitude: Double)

    /**
     * Takes no constructor arguments and carries no message or cause, so whoever catches it can
     * learn only its type.
     */
    class DirectionApiException : Exception()

    /**
     * getCurrentPosition returns a nullable LatLng, so callers must handle the case with no
     * position.
     */
    interface OmvJourneyPlannerPresenter : Architecture.Presenter {
        fun isLocationPermissionGranted(): Boolean
        fun renderView()
        fun myLocationClicked()
        fun onFilterClick()
        fun onPlaceFromClicked()
        fun onPlaceToClicked()
        fun onPlaceFromClear()
        fun onPlaceToClear()
        fun onJourneyPlannerClick()
        fun getCurrentPosition(): LatLng?
        fun openMapWithLocation(location: OmvLocationDataContract.OmvLocation)
    }

    /**
     * onPlaceFromSelected, onPlaceToSelected and saveSearchLocation are each overloaded for a
     * nullable Place from the Places library and for a non-null OmvRecentlySearchLocation. A null
     * argument can only match the Place? overload.
     */
    interface OmvJourneyPlannerViewModel : Architecture.ViewModel<OmvJourneyPlannerViewState> {
        fun planJourney()
        fun onPlaceFromSelected(place: Place?)
        fun onPlaceFromSelected(locationData: OmvLocationDataContract.OmvRecentlySearchLocation)
        fun onPlaceToSelected(place: Place?)
        fun onPlaceToSelected(locationData: OmvLocationDataContract.OmvRecentlySearchLocation)
        fun clearSuccessPlanJourney()
        fun getCurrentLocation(withAnimation: Boolean = false)
        fun setRenderView()
        fun saveSearchLocation(place: Place?)
        fun saveSearchLocation(locationData: OmvLocationDataContract.OmvRecentlySearchLocation)
    }

    /**
     * locationTypeList holds Dictionary here but OmvDictionary in OmvLocationViewState.
     * lastSelectedPosition, zoom and locationTypeList are var, with the same equality effect on a
     * data class.
     */
    data class OmvJourneyMapViewState(
            val drivingDistance: OmvLocationDataContract.Response.OmvGoogleMatrix.OmvDrivingDistance? = null,
            val locations: List<OmvLocationDataContract.OmvLocation> = listOf(),
            val nearbyLocationIds: List<Long> = listOf(),
            val refreshLocation: Boolean = false,
            val showProgress: Boolean = false,
            val renderView: Boolean = false,
            var locationTypeList: List<Dictionary> = listOf(),
            var lastSelectedPosition: LatLng? = null,
            var zoom: Float? = null,
            val directionsDetails: List<LatLng> = listOf(),
            val currentLocation: LatLng? = null
    )

    /**
     * moveMapWithCurrentZoomTo takes no zoom, unlike moveMapTo. updateDrivingDistance takes the
     * structured result, while setLocationDistance takes text that is already formatted.
     */
    interface OmvJourneyMapView : Architecture.Screen<OmvJourneyMapPresenter>, BaseView {
        fun render(state: OmvJourneyMapViewState)
        fun showProgress()
        fun hideProgress()
        fun setLocationPermissionGranted()
        fun showUserLocation()
        fun onMapDestroy()
        fun moveMapTo(latLng: LatLng, zoom: Float?)
        fun moveMapWithCurrentZoomTo(latLng: LatLng)
        fun showRoute(polyline: List<LatLng>)
        fun showBottomLayout()
        fun clearMap()
        fun hideBottomLayout()
        fun updateDrivingDistance(drivingDistance: OmvLocationDataContract.Response.OmvGoogleMatrix.OmvDrivingDistance)
        fun setLocationDistance(distance: String)
    }

    /**
     * setLastSelectedPosition accepts null for both position and zoom.
     */
    interface OmvJourneyMapPresenter : Architecture.Presenter {
        fun setLastSelectedPosition(position: LatLng?, zoom: Float?)
        fun renderView()
        fun navigateToDetails(locationId: Long)
        fun moveToLastPosition()
        fun myLocationClicked()
        fun isLocationPermissionGranted(): Boolean
        fun getDrivingDistance(location: LatLng)
        fun openMapWithLocation(location: OmvLocationDataContract.OmvLocation)
        fun getLocationImageId(locationType: String?): String?
        fun calculateDistanceToLocation(location: OmvLocationDataContract.OmvLocation)
        fun clearDrivingDistance()
    }

    /**
     * getCurrentLocation takes no arguments here, unlike OmvLocationViewModel.getCurrentLocation
     * with its three flags.
     */
    interface OmvJourneyMapViewModel : Architecture.ViewModel<OmvJourneyMapViewState> {
        fun getCurrentLocation()
        fun getDrivingDistance(currentLocation: LatLng, location: LatLng)
        fun clearDrivingDistance()
    }

    interface OmvJourneySearchPresenter : Architecture.Presenter {
        fun onPlaceSearchClicked()
        /**
         * Receives the stored recent search itself rather than an id.
         */
        fun onRecentlySearchClicked(recentlySearch: OmvLocationDataContract.OmvRecentlySearchLocation)
    }

    interface OmvJourneySearchView : Architecture.Screen<OmvJourneySearchPresenter>, BaseView {
        fun render(state: OmvJourneyPlannerViewState)
        fun setSearchPlaceNameLabel(value: String)
    }

    /**
     * Has the fields of OmvLocationFilterViewState plus aroundRouteDistances, with
     * isAllClearFilter in place of shouldBeClear. filterPredicate defaults to an ArrayList but is
     * typed List, so it is read-only through this property. isTypesIsSet, services, openingHours
     * and aroundRouteDistances are var.
     */
    data class OmvJourneyPlannerFilterViewState(
            val showProgress: Boolean = false,
            val filterPredicate: List<FilterItem> = arrayListOf(),
            val typesLocation: List<Dictionary> = listOf(),
            var isTypesIsSet: Boolean = false,
            var services: List<Pair<String, Int>> = listOf(),
            var openingHours: List<Pair<String, Int>> = listOf(),
            var aroundRouteDistances: List<Triple<Double, Int, String>> = listOf(),
            val amount: Int = 0,
            val isAllClearFilter: Boolean = false
    )

    data class OmvLocationFilterViewState(
            val showProgress: Boolean = false,
            val filterPredicate: List<FilterItem> = arrayListOf(),
            val typesLocation: List<Dictionary> = listOf(),
            var isTypesIsSet: Boolean = false,
            var services: List<Pair<String, Int>> = listOf(),
            var openingHours: List<Pair<String, Int>> = listOf(),
            val amount: Int = 0,
            val shouldBeClear: Boolean = false
    )

    /**
     * The String argument of setIsActiveFilter is named category here and field in
     * OmvLocationFilterPresenter.
     */
    interface OmvJourneyPlannerFilterPresenter : Architecture.Presenter {
        fun clearAllFilter()
        fun applyFilter()
        fun setIsActiveFilter(category: String, isActive: Boolean)
    }

    interface OmvJourneyPlannerFilterViewModel : Architecture.ViewModel<OmvJourneyPlannerFilterViewState> {
        fun clearAllFilter()
        fun applyFilter()
        fun setIsActiveFilter(category: String, isActive: Boolean)
    }

    interface OmvJourneyPlannerFilterView : Architecture.Screen<OmvJourneyPlannerFilterPresenter>, BaseView {
        fun render(state: OmvJourneyPlannerFilterViewState)
    }

    /**
     * locations and filteredLocations default to null rather than empty, so readers must treat
     * null apart from an empty list. shouldShowKeyboardOnReturn defaults to true, and it,
     * isFavouriteMode and distanceCalculatedWithLastKnownLocation are var.
     */
    data class OmvLocationSearchViewState(
            var shouldShowKeyboardOnReturn: Boolean = true,
            val lastKnownLocation: LatLng? = null,
            val query: String = "",
            val locations: List<OmvSearchLocation>? = null,
            val filteredLocations: List<OmvSearchLocation>? = null,
            val isLogged: Boolean = false,
            var isFavouriteMode: Boolean = false,
            var distanceCalculatedWithLastKnownLocation: Boolean = false,
            val activeFilter: Int = 0,
            val isFavouriteLocation: Boolean = false
    )

    /**
     * id, name, coordinates and searchData are required, while address parts may be null. distance
     * is a var Double, so changing it alters equals and hashCode; an instance used as a HashSet
     * element or map key would then no longer be found.
     */
    data class OmvSearchLocation(
            val id: Long,
            val name: String,
            val street: String?,
            val city: String?,
            val countryName: String?,
            val house: String?,
            val apartmentNumber: String?,
            val postalCode: String?,
            val latitude: Double,
            val longitude: Double,
            val searchData: String,
            var distance: Double,
            val isFavourite: Boolean
    )

    data class OmvSearchLocationResult(
            val id: Long,
            val name: String
    )

    /**
     * Both the image and the location may be null.
     */
    data class OmvDetailsLocation(
            val image: String?,
            val location: OmvLocationDataContract.OmvLocation?
    )

    /**
     * distanceMeters is an Int, so it keeps whole metres only. atLocation defaults to false when
     * not given.
     */
    data class OmvLocationTrackResult(val location: OmvLocationDataContract.OmvLocation?, val distanceMeters: Int, val atLocation: Boolean = false)

    /**
     * Compared with OmvLocationRepository, getLocation and getLocations return
     * OmvLocationTrackResult, which adds a distance, instead of a bare OmvLocation.
     * getJourneyPlannerLatLng returns LatLng, where the repository returns
     * OmvJourneyPlannerLatLng. Every predicate parameter defaults to null.
     */
    interface OmvLocationUseCase : Architecture.UseCase {
        fun getLocation(id: Long): Single<OmvLocationTrackResult>
        fun getLocations(predicate: Predicate? = null): Observable<List<OmvLocationTrackResult>>
        fun getLocationById(id: Long): Single<OmvLocationDataContract.OmvLocation>
        fun getLocationList(predicate: Predicate? = null): Single<List<OmvLocationDataContract.OmvLocation>>
        fun observeLocationList(predicate: Predicate? = null): Observable<List<OmvLocationDataContract.OmvLocation>>
        fun observeLocationById(id: Long): Observable<ClmOptional<OmvLocationDataContract.OmvLocation>>
        fun updateLocations(): Observable<Boolean>
        fun updateLocation(id: Long): Completable
        fun setFavouriteFlag(id: Long, isInFavourites: Boolean): Completable
        fun getNextId(): Single<Long>
        fun getJourneyPlannerLatLng(): Single<List<LatLng>>
        fun saveRecentlySearch(recentlySearch: OmvLocationDataContract.OmvRecentlySearchLocation): Completable
        fun getRecentlySearchLocations(): Observable<List<OmvLocationDataContract.OmvRecentlySearchLocation>>
        fun deleteRecentlySearch(recentlySearch: OmvLocationDataContract.OmvRecentlySearchLocation): Completable
        fun saveRecentlySearchDate(recentlySearch: OmvLocationDataContract.OmvRecentlySearchLocation, newDate: Date): Completable
        /**
         * The radius here is an Int in metres, while getGoodLocations and getClosestLocations take
         * a Double radius, so one radius value needs converting between them.
         */
        fun getClosestLocation(nearbyRadiusMeters: Int): Observable<OmvLocationTrackResult>
        fun observeClosestLocation(nearbyRadiusMeters: Int): Observable<OmvLocationTrackResult>
        fun getGoodLocations(locationNearbyRadius: Double, maxLocationAccuracy: Float): Observable<List<OmvLocationTrackResult>>
        fun getClosestLocations(locationNearbyRadius: Double): Observable<List<OmvLocationTrackResult>>
        /**
         * Only this variant needs the Application, and getLastLocation takes nothing.
         */
        fun getLastLocationHuawei(application: Application): Single<Location>
        fun getLastLocation(): Single<Location>
        fun isProviderEnabled(): Boolean
        fun getAddressFromLocation(location: Location, geocoder: Geocoder): Single<MutableList<Address>>
        /**
         * Returns a plain Int synchronously, not wrapped in Rx like the other members.
         */
        fun getDistanceBetweenMeters(latLng: LatLng, location: OmvLocationDataContract.OmvLocation): Int
    }

    /**
     * fetchLocations emits Boolean values, while fetchLocation only completes or fails.
     * getLocations and observeLocations share a signature, and getSingleLocations yields one list.
     */
    interface OmvLocationRepository : Architecture.Repository, Architecture.LocalRepository {
        fun getLocation(id: Long): Single<OmvLocationDataContract.OmvLocation>
        fun getLocations(predicate: Predicate? = null): Observable<List<OmvLocationDataContract.OmvLocation>>
        fun getSingleLocations(predicate: Predicate? = null): Single<List<OmvLocationDataContract.OmvLocation>>
        fun observeLocations(predicate: Predicate? = null): Observable<List<OmvLocationDataContract.OmvLocation>>
        fun observeLocation(id: Long): Observable<ClmOptional<OmvLocationDataContract.OmvLocation>>
        fun fetchLocations(): Observable<Boolean>
        fun fetchLocation(id: Long): Completable
        fun setFavouriteFlag(id: Long, isInFavourites: Boolean): Completable
        fun getNextId(): Single<Long>
        fun getJourneyPlannerLatLng(): Single<List<OmvLocationDataContract.OmvJourneyPlannerLatLng>>
        fun saveRecentlySearch(recentlySearch: OmvLocationDataContract.OmvRecentlySearchLocation): Completable
        fun getRecentlySearchLocations(): Observable<List<OmvLocationDataContract.OmvRecentlySearchLocation>>
        fun deleteRecentlySearch(recentlySearch: OmvLocationDataContract.OmvRecentlySearchLocation): Completable
        fun saveRecentlySearchDate(recentlySearch: OmvLocationDataContract.OmvRecentlySearchLocation, newDate: Date): Completable
    }

    /**
     * Takes lists of origins and destinations plus a Context, while OmvDrivingDistanceRepository
     * takes one string per side and a units string. Code joining the two has to turn each list
     * into one string and choose the units.
     */
    interface OmvDrivingDistanceUseCase : Architecture.UseCase {
        fun getDrivingDistance(
                orginLocations: List<String>,
                destinationLocations: List<String>,
                apiKey: String,
                context: Context
        ): Single<OmvLocationDataContract.Response.OmvGoogleMatrix.OmvDrivingDistance>
    }

    interface OmvDrivingDistanceRepository {
        fun getDrivingDistance(
                orginLocations: String,
                destinationLocations: String,
                apiKey: String,
                units: String
        ): Single<OmvLocationDataContract.Response.OmvGoogleMatrix.OmvDrivingDistance>
    }

    /**
     * The ordinals 0 to 4 follow declaration order, so reordering these constants changes ordinal
     * and compareTo.
     */
    enum class OmvLocationOpeningState {
        OmvLocationOpeningStateUnknown,
        OmvLocationOpeningStateFromStatus,
        OmvLocationOpeningStateAlwaysOpen,
        OmvLocationOpeningStateCurrentlyOpen,
        OmvLocationOpeningStateCurrentlyClosed
    }

    data class OmvLocationConfiguration(
            val unknownLatitude: Double,
            val unknownLongitude: Double
    )

    /**
     * isProviderEnabled is declared here, in OmvLocationProvider and in OmvLocationUseCase alike.
     */
    interface OmvSimpleLocationProvider {
        fun isProviderEnabled(): Boolean
        fun getLastUserLocation(): Single<Location>
        fun isLocationPermissionGranted(): Boolean
        fun isBackgroundLocationPermissionGranted(): Boolean
        fun isGeofencingEnabled(): Boolean
    }

    /**
     * Adds two location streams on top of LocationContract.LocationProvider.
     */
    interface OmvLocationProvider : LocationContract.LocationProvider {
        fun observeUserLocation(): Observable<Location>
        fun observeCorrectUserLocation(): Observable<Location>
        fun isProviderEnabled(): Boolean
    }

    /**
     * An interface property, so each implementation must supply both a getter and a setter. It is
     * separate from the state's shouldShowKeyboardOnReturn.
     */
    interface OmvLocationSearchViewModel : Architecture.ViewModel<OmvLocationSearchViewState> {
        fun filterLocations(query: String)
        var shouldShowKeyboard: Boolean
    }

    /**
     * The Listener argument is nullable, so a permission request can be made with nothing to
     * receive the outcome. Listener has one callback for each outcome.
     */
    interface OmvCallPhoneProvider : Architecture.CLMCallback {
        fun isCallPhonePermissionGranted(): Boolean
        fun requestCallPhonePermission(listener: Listener?)

        interface Listener {
            fun onCallPhonePermissionGranted()
            fun onCallPhonePermissionDenied()
        }
    }

    /**
     * A sealed set of navigation targets, so a when over OmvLocationRoutes can be exhaustive
     * without an else branch. The class subtypes are not data classes, so two routes with equal
     * arguments are not equal under ==; match them with is instead. Being Serializable, route
     * properties must serialize too: Int, String, OmvLocationSearchData and OmvLocationDetails do.
     */
    sealed class OmvLocationRoutes : Serializable {
        class OmvLocationSearchRoute(val searchData: OmvLocationSearchData) : OmvLocationRoutes()
        class OmvLocationFilterRoute(val number: Int) : OmvLocationRoutes()
        class OmvLocationDetailsRoute(val location: OmvLocationDetails) : OmvLocationRoutes()
        object OmvLocationJourneyPlannerRoute : OmvLocationRoutes()
        object OmvLocationJourneyFilterRoute : OmvLocationRoutes()
        object OmvLocationOfferListRoute : OmvLocationRoutes()
        class OmvLocationOfferDetailsRoute(val code: String) : OmvLocationRoutes()
        object OmvLocationJourneyPlannerMapRoute : OmvLocationRoutes()
        object OmvLocationDetailsPaymentRoute : OmvLocationRoutes()
        object OmvLocationJourneySearchRoute : OmvLocationRoutes()
    }

    /**
     * These are plain classes, so they compare by identity. favouriteOnly defaults to false and
     * offers defaults to null.
     */
    class OmvLocationSearchData(val favouriteOnly: Boolean = false) : Serializable
    class OmvLocationDetails(val locationId: Long, val offers: List<String>? = null) : Serializable

    /**
     * getDirectionsPolyline returns a Completable, which signals only completion or error. A
     * caller that needs the points themselves uses getDirectionsPolylinePoints.
     */
    interface OmvDirectionsUseCase {
        fun getDirectionsPolyline(from: LatLng, to: LatLng, key: String, context: Context): Completable
        fun getDirectionsPolylinePoints(from: LatLng, to: LatLng, key: String, context: Context): Single<List<LatLng>>
    }

    /**
     * startCallActivity accepts a null phone number.
     */
    interface OmvLocationDetailsView : Architecture.Screen<OmvLocationDetailsPresenter>, BaseView {
        fun render(state: OmvLocationDetailsViewState)
        fun onMapDestroy()
        fun startCallActivity(phone: String?)
    }

    /**
     * onLocationNavigateClicked takes the id as a String, while the navigateToDetails methods
     * elsewhere take a Long.
     */
    interface OmvLocationDetailsPresenter : Architecture.Presenter {
        fun onLocationNavigateClicked(locationId: String)
        fun setFavouriteFlag(flag: Boolean)
        fun askForPermission()
        fun isCallPhonePermissionGranted(): Boolean
        fun onBackClick()
        fun callContactButtonPressed(phone: String?)
        fun renderView()
    }

    /**
     * location is read-only and exposes the OmvLocationDetails route argument, meaning the id and
     * optional offers.
     */
    interface OmvLocationDetailsViewModel : Architecture.ViewModel<OmvLocationDetailsViewState> {
        fun getRealDistance(lastKnownLocation: LatLng, location: LatLng)
        fun setFavouriteFlag(flag: Boolean)
        fun updateLocation()
        val location: OmvLocationDetails
    }

    /**
     * shouldGetRealDistance defaults to true, unlike the other flags, which default to false.
     * shouldGetRealDistance, services, paymentMethods and huaweiDevice are var, so changing them
     * in place alters equals and hashCode.
     */
    data class OmvLocationDetailsViewState(
            var shouldGetRealDistance: Boolean = true,
            val lastKnownLocation: LatLng? = null,
            val drivingDistance: OmvLocationDataContract.Response.OmvGoogleMatrix.OmvDrivingDistance? = null,
            val location: OmvLocationDataContract.OmvLocation? = null,
            val temporaryClosedText: String? = null,
            val activeFilter: Int = 0,
            val showProgress: Boolean = false,
            var services: List<String> = listOf(),
            var paymentMethods: List<String> = listOf(),
            val isLogged: Boolean = false,
            var huaweiDevice: Boolean = false
    )

}
