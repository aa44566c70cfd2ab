// Stand-in for Google's Places SDK model (see api/Places.kt): a chosen place.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place(val id: String?, val name: String?, val address: String?, val latLng: LatLng?) {

    /** The fields a search asks to be filled in. */
    enum class Field { ID, NAME, LAT_LNG, ADDRESS }
}
