// Stand-in for Huawei's map models (com.huawei.hms.maps.model, served only from Huawei's own repository): the
// coordinates, bounds, camera positions and marker options the app's Huawei map screens build.
package com.huawei.hms.maps.model

class LatLng(val latitude: Double, val longitude: Double)

class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {

    /** The middle of the bounds. */
    val center: LatLng
        get() = LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)

    class Builder {
        private val points = mutableListOf<LatLng>()

        fun include(point: LatLng): Builder = apply { points.add(point) }

        /** The smallest bounds holding every included point; at least one is needed. */
        fun build(): LatLngBounds {
            check(points.isNotEmpty()) { "no included points" }
            return LatLngBounds(
                LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
                LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude })
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class CameraPosition(val target: LatLng, val zoom: Float) {

    class Builder {
        private var target = LatLng(0.0, 0.0)
        private var zoom = 0f

        fun target(target: LatLng): Builder = apply { this.target = target }

        fun zoom(zoom: Float): Builder = apply { this.zoom = zoom }

        fun build() = CameraPosition(target, zoom)
    }
}

/** A marker image: a drawable resource. */
class BitmapDescriptor(val resourceId: Int)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromResource(resourceId: Int) = BitmapDescriptor(resourceId)
}

class MarkerOptions {
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set
    var clusterable = false
        private set

    fun position(position: LatLng): MarkerOptions = apply { this.position = position }

    fun icon(icon: BitmapDescriptor): MarkerOptions = apply { this.icon = icon }

    fun clusterable(clusterable: Boolean): MarkerOptions = apply { this.clusterable = clusterable }
}

/** A marker on the map: where it stands, its image and the tag the app keeps on it. */
class Marker(val position: LatLng, val icon: BitmapDescriptor?) {
    var tag: Any? = null
}
