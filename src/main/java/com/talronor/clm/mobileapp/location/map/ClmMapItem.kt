/*
 * Wraps a Location as a clustering item placed at its address coordinates, carrying the partner
 * logo id and view that ClmClusterRenderer fills in and reads.
 */
package com.talronor.clm.mobileapp.location.map

import android.widget.ImageView
import com.talronor.clm.mobileapp.location.LocationUtils
import com.talronor.clm.mobileapp.location.data.model.Location
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class ClmMapItem(var location: Location, var partnerImageId: String = "", var partnerImageView: ImageView? = null, var customerLocation: LatLng? = null) : ClusterItem {

    /**
     * This is computed once at construction, so later changes to location do not move the item,
     * and an address without usable coordinates places it at 0,0.
     */
    private val latLng: LatLng =
            if (LocationUtils.isHaveCoordinates(location.address?.latitude ?: "", location.address?.longitude ?: ""))
                LatLng(location.address!!.latitude!!.toDouble(), location.address!!.longitude!!.toDouble())
            else
                LatLng(0.0, 0.0)

    override fun getTitle(): String? {
        return location.name
    }

    override fun getPosition(): LatLng {
        return latLng
    }

    override fun getSnippet(): String {
        return ""
    }
}
