/*
 * Draws map markers for ClmMapItem entries and cluster bubbles through the maps-utils clustering
 * renderer. Each item's marker starts with an icon built from the inflated marker layout with no
 * partner logo. The logo ImageView from that layout is kept on the item. After the marker is
 * added, the image renderer loads the partner image into that view, and its callback rebuilds the
 * icon from the returned drawable.
 */
package com.talronor.clm.mobileapp.location.map

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.location.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

class ClmClusterRenderer(val context: Context, map: GoogleMap, clusterManager: ClusterManager<ClmMapItem>) : DefaultClusterRenderer<ClmMapItem>(context, map, clusterManager) {

    private val imageRenderer: ImageRenderer = injector(context).with { context }.instance<ImageRenderer>()
    lateinit var bitmap: Bitmap
    var styleResolver: CLMResourcesResolver
    var icon: Bitmap? = null

    init {
        styleResolver = injector(context).instance<CLMResourcesResolver>()
    }

    /**
     * Runs before the marker is added, so the item starts with the logo-less icon; the logo view
     * stored on the item is what onClusterItemRendered loads into.
     */
    override fun onBeforeClusterItemRendered(item: ClmMapItem, markerOptions: MarkerOptions) {
        val pair = create(null, context)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(pair.first))
        item.partnerImageView = pair.second
    }

    override fun onClusterItemRendered(clusterItem: ClmMapItem, marker: Marker) {
        // Loads the logo only when the item holds a view and its id is not "0"; otherwise the
        // marker gets a freshly built logo-less icon.
        if (clusterItem?.partnerImageView != null && clusterItem.partnerImageId != "0")
            imageRenderer.renderImageCustom(clusterItem.partnerImageView!!, clusterItem.partnerImageId) { drawable ->
                run {
                    // The callback inflates a new layout with the drawable, so the view passed to
                    // renderImageCustom is not the one drawn into this icon.
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(create(drawable, context).first))
                }
            }
        else
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(create(null, context).first))
    }

    /**
     * Every cluster gets the same color, whatever its size.
     */
    override fun getColor(clusterSize: Int): Int {
        return this.styleResolver.resolveColor(R.string.styles_color_secondary)
    }

    override fun getClusterText(bucket: Int): String {
        return bucket.toString()
    }
    /**
     * One item is drawn as its own marker; two or more form a cluster.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<ClmMapItem>): Boolean =
            cluster.size > 1

    companion object {

        /**
         * Returns the rendered icon and the logo view of the inflated layout; with a null
         * partnerDrawable, the logo view keeps what the layout defines.
         */
        fun create(partnerDrawable: Drawable?, context: Context): Pair<Bitmap, ImageView> {
            val iconFactory = IconGenerator(context)
            val layoutMarker = LayoutInflater.from(context).inflate(R.layout.view_marker_layout, null)
            val partnerImage = layoutMarker.findViewById<View>(R.id.logo_partner) as CLMTintableImageView
            setDisplaySize(context, layoutMarker)

            createBitmap(layoutMarker, partnerDrawable, partnerImage, iconFactory)

            return Pair(iconFactory.makeIcon(), partnerImage)
        }

        private fun setDisplaySize(context: Context, layoutMarker: View) {
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            layoutMarker.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // This sets measuredWidth and measuredHeight, which createBitmap reads, so this step
            // must come first; a zero size would make Bitmap.createBitmap throw.
            layoutMarker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
            layoutMarker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
            layoutMarker.buildDrawingCache()
        }

        private fun createBitmap(layoutMarker: View, image: Drawable?,
                                 partnerImage: CLMTintableImageView, iconFactory: IconGenerator) {

            val bitmap = Bitmap.createBitmap(layoutMarker.measuredWidth, layoutMarker.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            layoutMarker.draw(canvas)

            if (image != null)
                partnerImage.setImageDrawable(image)

            // IconGenerator draws this view, including the drawable, when create calls makeIcon;
            // the transparent background replaces the generator's default bubble.
            iconFactory.setContentView(layoutMarker)
            iconFactory.setBackground(ColorDrawable(Color.TRANSPARENT))
        }
    }

}
