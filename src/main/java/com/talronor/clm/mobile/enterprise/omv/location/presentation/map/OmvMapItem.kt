/*
 * Adapts an OmvLocation to the clustering library: a fixed position, the location name as title,
 * an empty snippet, and a mutable selection flag that the renderer reads.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.map

import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class OmvMapItem(val location: OmvLocationDataContract.OmvLocation) : ClusterItem {

    /**
     * The position is computed once, and a location without an address is placed at latitude 0,
     * longitude 0.
     */
    private var latLng: LatLng = if (location.address != null) {
        LatLng(location.address!!.latitude, location.address!!.longitude)
    } else {
        LatLng(0.0, 0.0)
    }

    var isSelected = false

    override fun getPosition(): LatLng = latLng

    override fun getTitle(): String? = location.name

    override fun getSnippet(): String = ""
}
