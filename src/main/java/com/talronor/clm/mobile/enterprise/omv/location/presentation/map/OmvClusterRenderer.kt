/*
 * Draws OmvMapItem markers and clusters on a Google map. Each single item gets an icon chosen by
 * its location type, and that icon is built once per type and cached. Any group of two or more
 * items is drawn as a cluster in the primary colour at 0.8 opacity, labelled with its exact size.
 * Callers use onClusterItemChange to dim or highlight a marker that is already drawn after an
 * item's selection flag changes.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.map

import android.content.Context
import android.graphics.Color
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class OmvClusterRenderer(
    private val mContext: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<OmvMapItem>,
) : DefaultClusterRenderer<OmvMapItem>(mContext, map, clusterManager) {

    /**
     * Icon cache keyed by location type, so each resource is decoded only once; a null type is a
     * valid key, so items without a type share one icon.
     */
    private val bitmapDescriptors = HashMap<String?, BitmapDescriptor>()

    override fun onBeforeClusterItemRendered(item: OmvMapItem, markerOptions: MarkerOptions) {
        if (!bitmapDescriptors.containsKey(item.location.type)) {
            bitmapDescriptors[item.location.type] =
                BitmapDescriptorFactory.fromResource(LocationUtils.getMarkerIcon(item.location.type))
        }
        if (bitmapDescriptors.containsKey(item.location.type)) {
            markerOptions.icon(bitmapDescriptors.getValue(item.location.type))
        }
    }

    override fun onClusterRendered(cluster: Cluster<OmvMapItem>, marker: Marker) {
        marker.alpha = CLUSTER_ALPHA
    }

    /**
     * This lowers the default threshold, so even two nearby items merge into one cluster.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<OmvMapItem>): Boolean {
        return cluster.size > 1
    }

    /**
     * Every cluster gets the same colour, whatever its size.
     */
    override fun getColor(clusterSize: Int): Int {
        return Color.parseColor(mContext.resources.getString(R.color.primary_color))
    }

    override fun getClusterText(bucket: Int): String {
        return bucket.toString()
    }

    /**
     * Using the exact size as the bucket makes the label show the true count, for example 23,
     * instead of a rounded band with a plus sign.
     */
    override fun getBucket(cluster: Cluster<OmvMapItem>): Int {
        return cluster.size
    }

    /**
     * A selected item is drawn fully opaque at 1.0, and any other item at 0.5.
     */
    fun onClusterItemChange(item: OmvMapItem, marker: Marker) = marker.run {
        alpha = if (item.isSelected) {
            SELECTED_ALPHA
        } else {
            UNSELECTED_ALPHA
        }
    }

    companion object {
        const val CLUSTER_ALPHA = 0.8f
        const val SELECTED_ALPHA = 1.0f
        const val UNSELECTED_ALPHA = 0.5f
    }
}
