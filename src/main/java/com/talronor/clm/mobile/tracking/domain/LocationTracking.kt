/*
 * Wraps the fused location provider behind permission checks for one Activity. getUserDistanceTo
 * builds on lastLocation: it waits for that task's success and measures from the returned fix to
 * the given coordinates. lastLocation asks only for coarse permission, while
 * requestLocationUpdates asks for coarse and fine. requestLocationUpdates registers the callback
 * only when permission is granted, and it returns a lambda the caller invokes later to
 * unsubscribe.
 */
package com.talronor.clm.mobile.tracking.domain

import android.Manifest
import android.app.Activity
import android.location.Location
import com.talronor.clm.mobile.tracking.TrackingContract
import com.talronor.clm.mobileapp.core.domain.permissions.Permissions
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task

class LocationTracking constructor(val permissions: Permissions, val activity: Activity) : TrackingContract.LocationTracking {

    /**
     * Passes the straight-line distance in meters from the last known fix to (lat, lng). The
     * callback is not called if the task fails or no last location exists.
     */
    override fun getUserDistanceTo(lat: Double, lng: Double, callback: (Float) -> Any) {
        lastLocation { result ->
            result.addOnSuccessListener { currentLocation ->
                val destinationLocation = Location("").apply {
                    latitude = lat
                    longitude = lng
                }
                // A null current location silently skips the callback, so callers cannot tell "no
                // fix" from "still waiting".
                currentLocation?.run { callback(distanceTo(destinationLocation)) }
            }
        }
    }

    /**
     * Both the granted and denied branches hand the same lastLocation task to the callback, so the
     * outcome of the permission request does not decide whether callback runs.
     */
    override fun lastLocation(callback: (Task<Location>) -> Any) {
        val locationPermissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        permissions.applyPermission(
            locationPermissions,
            permissionGranted = { callback(LocationServices.getFusedLocationProviderClient(activity).lastLocation) },
            permissionDenied = { callback(LocationServices.getFusedLocationProviderClient(activity).lastLocation) })
    }

    /**
     * Returning updates for the location for given LocationRequest.
     * Result of calling this method will be return function that should
     * be called when caller wants to unregister subscription.
     */
    override fun requestLocationUpdates(locationCallback: LocationCallback, locationRequest: LocationRequest): () -> Task<Void> {
        // Created before the permission check so that the returned lambda removes the callback
        // from the same client it was registered on.
        val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
        val locationPermissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // On denial nothing is registered, yet the unsubscribe lambda is still returned.
        permissions.applyPermission(
            locationPermissions,
            permissionGranted = { fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null) },
            permissionDenied = {}
        )

        return { fusedLocationClient.removeLocationUpdates(locationCallback) }
    }
}
