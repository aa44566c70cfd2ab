/*
 * Registers Play services geofences around the stored locations nearest the device, plus one exit
 * geofence around the device itself. start checks geofencing and background-location permission,
 * refreshes the radius parameter, then zips that parameter with the last GPS fix and the location
 * list into a GeofenceModel. prepareData sorts the locations by distance, builds the geofence list
 * and hands it to startGeofencing, which registers it with a cached broadcast PendingIntent. The
 * boolean under SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY is shared state across calls: it blocks a
 * new registration while true, is set true before and after registering, and is cleared on any
 * error.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_MUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import android.os.Build
import com.talronor.clm.mobile.enterprise.omv.geofence.config.GeofenceRadiusInMeters
import com.talronor.clm.mobile.enterprise.omv.geofence.exception.GeofenceException
import com.talronor.clm.mobile.enterprise.omv.geofence.exception.PermissionNotGranted
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.util.LogUtils
import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo
import java.util.Date

class GeofenceManager(
    private val locationUseCase: OmvLocationContract.OmvLocationUseCase,
    private val notificationUseCase: OmvLocalNotificationContract.OmvLocalNotificationUseCase,
    private val locationProvider: OmvLocationContract.OmvLocationProvider
) {

    private val TAG = "GeofenceManager"
    private var disposables = CompositeDisposable()
    /**
     * Built on first use by getGeofencePendingIntent and then reused, so every registration from
     * this instance targets the same PendingIntent.
     */
    private var pendingIntent: PendingIntent? = null

    @Suppress("DEPRECATION")
    fun start(
        context: Context,
        listener: OmvGeofenceListener? = null
    ) {
        ClmLogger.log("GeofenceManager | start()")
        LogUtils.log(TAG, "Geofence - start()", "BEFORE")

        // Both checks must pass; otherwise the listener gets PermissionNotGranted and nothing is
        // subscribed.
        if (!locationProvider.isGeofencingEnabled()
            || !locationProvider.isBackgroundLocationPermissionGranted()
        ) {
            listener?.onFailure(PermissionNotGranted())
            return
        }

        // updateParameter must complete before the zip subscribes, so getParameter reads the
        // refreshed radius; zip emits only when all three singles succeed, and any failure goes to
        // onError.
        notificationUseCase.updateParameter(GEOFENCE_RADIUS_CODE)
            .andThen(
                Single.zip(
                    notificationUseCase.getParameter(GEOFENCE_RADIUS_CODE),
                    locationUseCase.getLastLocation(),
                    locationUseCase.getLocationList()
                ) { parameter: ClmOptional<*>, gpsLocation: Location, locationsList: List<OmvLocationDataContract.OmvLocation> ->
                    return@zip GeofenceModel(
                        (parameter.value as Parameter?)?.value,
                        gpsLocation,
                        locationsList.toList()
                    )
                }
            )
            .subscribeWith(object : DisposableSingleObserver<GeofenceModel>() {
                override fun onSuccess(t: GeofenceModel) {
                    if (t.locations.isEmpty()) {
                        return
                    }
                    // A missing or non-numeric parameter falls back to 30, for example "abc" gives
                    // 30; prepareRadius later raises anything below 100 to the METERS_100 value.
                    val radius = t.parameter?.toIntOrNull() ?: 30

                    prepareData(radius, t.location, t.locations, context, listener)

                    ClmLogger.log("GeofenceManager | start() - onSuccess()")
                    LogUtils.log(TAG, "Geofence - start()", "AFTER")
                }

                // On any error the running flag is cleared so a later start can try again; the
                // listener is not called on this path.
                override fun onError(e: Throwable) {
                    ClmLogger.log("GeofenceManager | ${e.localizedMessage}")
                    LogUtils.log(
                        GeofenceBootCompleteJobIntentService::class.java.simpleName,
                        "Geofence - start()",
                        Date(System.currentTimeMillis()).toString()
                    )
                    val pref =
                        context.getSharedPreferences(SHARED_PREFERENCES_NAME, SHARED_PREFERENCES_MODE)
                    pref.edit().putBoolean(SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY, false).apply()
                }
            })
            .addTo(disposables)
    }

    private fun prepareData(
        geofenceRadiusInMeters: Int,
        currentLocation: Location,
        locationsList: List<OmvLocationDataContract.OmvLocation>,
        context: Context,
        listener: OmvGeofenceListener?
    ) {
        LogUtils.log(TAG, "Geofence - prepareData()", "BEFORE")

        val pref = context.getSharedPreferences(SHARED_PREFERENCES_NAME, SHARED_PREFERENCES_MODE)

        // When the running flag is already true, nothing is registered, so repeated start calls do
        // not stack registrations.
        if (isGeofenceNotRunningAndLocationsIsNotEmpty(pref, locationsList)) {
            val currentLatLng = LatLng(currentLocation.latitude, currentLocation.longitude)
            val radius = prepareRadius(geofenceRadiusInMeters)

            // Locations come back sorted nearest first; at most the nearest 75 become geofences,
            // and the nearest 50 of those set the exit circle's size.
            val fromCurrentLocation =
                prepareLocationsList(locationsList, currentLatLng).take(LARGE_CIRCLE)
            val fromCurrentLocationSmallCircle = fromCurrentLocation.take(SMALL_CIRCLE)
            val geofenceLocations = fromCurrentLocation.map { it.location }

            // The exit radius is the distance to the 50th nearest location, or to the farthest one
            // when fewer remain; for example, with 20 valid locations it is the 20th's distance.
            // If every location was filtered out, it falls back to the radius, e.g. 100.
            val maxDistance =
                fromCurrentLocationSmallCircle.lastOrNull()?.distance ?: (radius.toInt() + 0)
            val geofences = prepareGeofencesList(geofenceLocations, radius, currentLatLng, maxDistance)

            // Permission is checked again because the asynchronous loading ran in between; the
            // flag is set true and the job service stopped before registration starts.
            if (locationProvider.isBackgroundLocationPermissionGranted()) {
                pref.edit().putBoolean(SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY, true).apply()
                GeofenceJobServiceManager.stopService(context)
                LogUtils.log(TAG, "Geofence - prepareData()", "stop service")
                startGeofencing(context, geofences, pref, listener)
                LogUtils.log(TAG, "Geofence - prepareData()", "start geofencing")
            } else {
                listener?.onFailure(PermissionNotGranted())
            }
        }
        LogUtils.log(TAG, "prepareData()", "AFTER")
    }

    private fun isGeofenceNotRunningAndLocationsIsNotEmpty(
        pref: SharedPreferences,
        locationsList: List<OmvLocationDataContract.OmvLocation>
    ) = !pref.getBoolean(SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY, false)
            && locationsList.isNotEmpty()

    private fun prepareRadius(geofenceRadiusInMeters: Int): Float {
        // For example 30 becomes the METERS_100 value, while 250 stays 250f.
        return if (geofenceRadiusInMeters < 100) { // min value 100
            GeofenceRadiusInMeters.METERS_100.meters
        } else {
            geofenceRadiusInMeters.toFloat()
        }
    }

    private fun prepareLocationsList(
        locationsList: List<OmvLocationDataContract.OmvLocation>,
        currentLatLng: LatLng
    ): List<GeofenceLocation> {
        val tempList = mutableListOf<GeofenceLocation>()
        locationsList.forEach { location ->
            val address = location.address
            // A location without an address, or with a latitude or longitude of exactly 0.0, is
            // skipped before any distance is computed.
            if (address == null || address.latitude == 0.0) {
                return@forEach
            }
            if (address.longitude == 0.0) {
                return@forEach
            }
            val distanceTo = locationUseCase.getDistanceBetweenMeters(currentLatLng, location)
            tempList.add(GeofenceLocation(distanceTo, location))
        }
        // sortBy is stable, so locations at equal distance keep their input order.
        if (tempList.size > 1) {
            tempList.sortBy { it.distance }
        }
        return tempList
    }

    /**
     * Builds one enter geofence per location that has an address, using the location id as request
     * id, then appends the exit circle last. The result therefore has one more entry than the
     * locations given, e.g. 75 locations give 76 geofences.
     */
    fun prepareGeofencesList(
        geofencePoints: List<OmvLocationDataContract.OmvLocation>, geofenceRadiusMeters: Float,
        latLng: LatLng,
        maxDistanceForFirstCircle: Int
    ): List<Geofence> {
        val geofenceList = mutableListOf<Geofence>()
        geofencePoints.forEach { gasStation ->
            if (gasStation.address != null) {
                val geofence = Geofence.Builder()
                    .setRequestId(gasStation.id.toString())
                    .setCircularRegion(
                        gasStation.address!!.latitude,
                        gasStation.address!!.longitude,
                        geofenceRadiusMeters
                    )
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                    .build()
                geofenceList.add(geofence)
            }
        }
        val largeCircle =
            prepareLargeCircle(latLng, maxDistanceForFirstCircle)
        geofenceList.add(largeCircle)
        return geofenceList
    }

    /**
     * Builds an exit-only geofence centred on the current position. Its constant request id keeps
     * it apart from the location geofences, whose ids are location ids.
     */
    private fun prepareLargeCircle(
        currentLatLng: LatLng,
        geofenceRadiusMeters: Int
    ): Geofence {
        return Geofence.Builder()
            .setRequestId(GEOFENCE_FAKE_CODE)
            .setCircularRegion(
                currentLatLng.latitude,
                currentLatLng.longitude,
                geofenceRadiusMeters.toFloat()
            )
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
            .build()
    }

    private fun startGeofencing(
        context: Context,
        geofenceList: List<Geofence>,
        pref: SharedPreferences,
        listener: OmvGeofenceListener?
    ) {
        // The call returns at once; success or failure runs later through the Task listeners,
        // which update the running flag and notify the listener.
        LocationServices.getGeofencingClient(context)
            ?.addGeofences(
                getGeofencingRequest(geofenceList),
                getGeofencePendingIntent(context)
            )?.run {
                addOnSuccessListener {
                    ClmLogger.log("OmvGeofenceManager | startGeofencing() - onSuccess()")
                    success(pref, listener)
                }
                addOnFailureListener {
                    ClmLogger.log("OmvGeofenceManager | startGeofencing() - onFailure()")
                    failure(pref, listener, it)
                }
            }
    }

    private fun getGeofencingRequest(geofenceList: List<Geofence>): GeofencingRequest {
        return GeofencingRequest.Builder().apply {
            // With an initial enter trigger, location geofences the device is already inside fire
            // on registration; the exit circle only reports leaving, so starting inside it fires
            // nothing.
            setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            addGeofences(geofenceList)
        }.build()
    }

    private fun getGeofencePendingIntent(context: Context): PendingIntent {
        if (pendingIntent != null) {
            return pendingIntent!!
        }
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        // From Android 12 a mutability flag is required; FLAG_MUTABLE lets Play services add the
        // geofence event to the intent. Request code 0 with FLAG_UPDATE_CURRENT keeps one shared
        // broadcast intent.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                FLAG_UPDATE_CURRENT or FLAG_MUTABLE
            )
        } else {
            PendingIntent.getBroadcast(context, 0, intent, FLAG_UPDATE_CURRENT)
        }
        return pendingIntent!!
    }

    /**
     * Called from the Task success listener; it sets the running flag true again, logs and
     * notifies the listener.
     */
    private fun success(
        pref: SharedPreferences,
        listener: OmvGeofenceListener?
    ) {
        pref.edit().putBoolean(SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY, true).apply()
        LogUtils.log(
            "GeofenceManager",
            "OmvGeofence - onSuccess()",
            Date(System.currentTimeMillis()).toString()
        )
        listener?.onSuccess()
    }

    private fun failure(
        pref: SharedPreferences,
        listener: OmvGeofenceListener?,
        it: Exception
    ) {
        pref.edit().putBoolean(SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY, false).apply()
        // Failures from addGeofences are expected to be ApiException; its status code is mapped by
        // GeofenceUtils.getError to the GeofenceException handed to the listener.
        val exception = GeofenceUtils.getError((it as ApiException).statusCode)
        LogUtils.log(
            "GeofenceManager",
            "OmvGeofence - failure()",
            it
        )
        listener?.onFailure(exception)
    }

    /**
     * Holds the zip result: the raw radius string, the last GPS fix and the stored locations.
     */
    data class GeofenceModel(
        val parameter: String?,
        val location: Location,
        val locations: List<OmvLocationDataContract.OmvLocation>
    )

    /**
     * distance is the value from getDistanceBetweenMeters, used to sort and to size the exit
     * circle.
     */
    data class GeofenceLocation(
        val distance: Int,
        val location: OmvLocationDataContract.OmvLocation
    )

    /**
     * Implemented by callers of start; onSuccess follows a completed registration, and onFailure
     * follows a permission failure or a failed registration.
     */
    interface OmvGeofenceListener {
        fun onSuccess()
        fun onFailure(exception: GeofenceException)
    }

    /**
     * The preference name, mode and keys are public so other classes can read and write the same
     * geofence state.
     */
    companion object {
        const val GEOFENCE_FAKE_CODE = "FAKE_ID"
        const val SHARED_PREFERENCES_NAME = "kwiatek"
        const val SHARED_PREFERENCES_MODE = MODE_PRIVATE
        const val SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY = "geofence_running"
        const val SHARED_PREFERENCES_GEOFENCE_LAST_NOTIFICATION_DATE_KEY =
            "geofence_timestamp"
        const val SHARED_PREFERENCES_GEOFENCE_COUNTER_KEY = "geofence_counter"
        private const val GEOFENCE_RADIUS_CODE = "LOCATION_GEOFENCE_RADIUS"
    }

    /**
     * LARGE_CIRCLE caps how many locations are registered; SMALL_CIRCLE picks which location sets
     * the exit radius, and it must not exceed LARGE_CIRCLE because it is taken from that list.
     */
    private val LARGE_CIRCLE = 75
    private val SMALL_CIRCLE = 50
}
