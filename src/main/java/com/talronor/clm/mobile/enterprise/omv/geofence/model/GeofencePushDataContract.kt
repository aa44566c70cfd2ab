/*
 * Request payload for the geofence push; Moshi writes locationId under the JSON key locationId.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence.model

import com.squareup.moshi.Json

interface GeofencePushDataContract {

    interface Request {
        data class GeofencePushBody(
            @Json(name = "locationId")
            val locationId: String
        )
    }

}
