// Stand-in for Huawei's map SDK (com.huawei.hms.maps, served only from Huawei's own repository, and a renderer
// that needs Huawei Mobile Services on the device): the map keeps its markers, camera and settings in memory and
// draws nothing; the map fragment hands its map to the callback once its view exists, later on the main thread.
package com.huawei.hms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions

object MapsInitializer {
    var isInitialized = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        isInitialized = true
    }
}

fun interface OnMapReadyCallback {
    fun onMapReady(map: HuaweiMap)
}

class UiSettings {
    var isMyLocationButtonEnabled = true
    var isMapToolbarEnabled = true
    var isZoomControlsEnabled = true
}

/** A camera move: the position it leads to from the current one. */
class CameraUpdate internal constructor(internal val apply: (CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newCameraPosition(position: CameraPosition) = CameraUpdate { position }

    @JvmStatic
    fun newLatLngZoom(target: LatLng, zoom: Float) = CameraUpdate { CameraPosition(target, zoom) }

    /** Centres the bounds and keeps the zoom (nothing is drawn, so no zoom fits them better). */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { CameraPosition(bounds.center, it.zoom) }
}

class HuaweiMap {

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng)
    }

    interface CancelableCallback {
        fun onFinish()
        fun onCancel()
    }

    val uiSettings = UiSettings()
    var isMyLocationEnabled = false
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f)
        private set
    val markers = mutableListOf<Marker>()
    var markersClustering = false
        private set
    var padding = intArrayOf(0, 0, 0, 0)
        private set
    private var markerClickListener: OnMarkerClickListener? = null
    private var mapClickListener: OnMapClickListener? = null

    fun addMarker(options: MarkerOptions): Marker? {
        val position = options.position ?: return null
        return Marker(position, options.icon).also { markers.add(it) }
    }

    fun clear() = markers.clear()

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.apply(cameraPosition)
    }

    /** Moves at once (nothing is animated) and reports the move finished. */
    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) {
        moveCamera(update)
        callback?.onFinish()
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding = intArrayOf(left, top, right, bottom)
    }

    fun setMarkersClustering(clustering: Boolean) {
        markersClustering = clustering
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        mapClickListener = listener
    }
}

open class SupportMapFragment : Fragment() {

    private val map = HuaweiMap()
    private val pending = mutableListOf<OnMapReadyCallback>()
    private var ready = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ready = true
        pending.toList().forEach { it.onMapReady(map) }
        pending.clear()
    }

    /** Hands the map to the callback once the fragment's view exists, posted to the main thread as the SDK does. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        if (ready) Handler(Looper.getMainLooper()).post { callback.onMapReady(map) } else pending.add(callback)
    }
}
